/*
 * Tests the launch path by serving the config from a local HTTP server and then checking which
 * screen LauncherActivity starts and what it stores. The config is a string of `key$value` entries
 * joined by `#`. setUp starts the server on a free port, records every request path and points the
 * "config_url" preference at it. Each test sets `body`, `status` and the SIM country, then calls
 * launch(), which advances the main looper until the launcher starts another screen.
 */
package zbr.hetanshsofttech.angularcameratwentycameralocationdatetime;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.bradaza.hydraclient.activity.ActivityConnectVpn;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.activities.LauncherActivity;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.activities.StartActivity;

/** The launch flow from LauncherActivity to StartActivity, with the config served from 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {

    private HttpServer server;
    /**
     * Volatile because the server's handler thread reads `body` and `status` while the test thread
     * changes them between launches.
     */
    private volatile String body = "";
    private volatile int status = 200;
    /**
     * Request paths in arrival order, appended on the server's thread under a lock; tests use the
     * count to check how many fetches a launch made.
     */
    private final List<String> paths = new ArrayList<>();
    private Context context;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            synchronized (paths) {
                paths.add(exchange.getRequestURI().getPath());
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The content length is the byte count. For an empty body the length is 0, so
            // HttpServer uses chunked encoding, and closing the stream ends the response.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        context = RuntimeEnvironment.getApplication();
        prefs = context.getSharedPreferences("bdcPref", 0);
        // commit() writes at once, so the URL is stored before any launcher is built. The launcher
        // appends the package name and "V6.txt" to this root, as the first test asserts.
        prefs.edit().putString("config_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/").commit();
    }

    @After
    public void tearDown() {
        // Stopping with no delay frees the port, and every test gets a new server.
        server.stop(0);
    }

    /** Starts the launcher and runs the main looper (and clock) until it starts a screen. */
    private Activity launch() throws InterruptedException {
        // values the config may set but that are never stored
        LauncherActivity.v_flag = "0";
        // These are statics, so they keep their values between the several launch() calls that
        // route() makes in one test.
        LauncherActivity.iscountryListRevers = "0";
        LauncherActivity.hasMatch = false;
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Gives up to 200 rounds of 500 ms of looper time, which is 100 simulated seconds. The 20
        // ms real sleep lets the fetch on the server's thread finish between rounds.
        for (int i = 0; i < 200; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
            // peek leaves the intent queued, so the test can still take it afterwards with
            // getNextStartedActivity.
            if (shadowOf(launcher).peekNextStartedActivity() != null) {
                return launcher;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("launcher did not move on");
    }

    private String next(Activity launcher) {
        // Takes the next started intent off the queue. launch() has already made sure one is
        // there.
        return shadowOf(launcher).getNextStartedActivity().getComponent().getClassName();
    }

    private void sim(String country) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimCountryIso(country);
        // With the network country empty, only the SIM country decides the match, and "" leaves
        // the device with no country at all.
        shadowOf(tm).setNetworkCountryIso("");
    }

    @Test
    public void servedConfigIsAppliedStoredAndReachesStart() throws Exception {
        // isShowInterestialSplash 0: app-open ad, polled by the launcher's count-down
        // a known key with an empty value, and one with no separator, are skipped
        body = "isShowInterestialSplash$0#fullscreen_start$ca-start#banner_main$ca-banner#fullscreen_exit$#banner_creation#appopen$ca-open#\n";
        Activity launcher = launch();

        Intent startIntent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), startIntent.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        // The first request goes to the package name plus "V6.txt" under the server root.
        assertEquals("/" + context.getPackageName() + "V6.txt", paths.get(0));
        assertEquals("ca-start", LauncherActivity.fullscreen_start);
        assertEquals("ca-banner", LauncherActivity.banner_main);
        assertEquals("ca-start", prefs.getString("fullscreen_start", null));
        assertEquals("0", prefs.getString("isShowInterestialSplash", null));
        assertEquals("ca-open", prefs.getString("appopen", null));
        // keys the config leaves out or leaves empty keep their stored fallback
        assertEquals("11", prefs.getString("fullscreen_exit", null));
        assertEquals("11", prefs.getString("banner_creation", null));

        // StartActivity is built from the launcher's own intent to check that it starts and
        // inflates its layout.
        Activity start = Robolectric.buildActivity(StartActivity.class, startIntent).setup().get();
        assertNotNull(start.findViewById(R.id.ivStart));
    }

    @Test
    public void offlineOrHttpErrorUsesStoredValues() throws Exception {
        // The stored values are set first. The served value must then be ignored because the
        // response is 500.
        prefs.edit().putString("fullscreen_start", "stored-start").putString("isShowInterestialSplash", "1").commit();
        body = "fullscreen_start$served";
        status = 500;
        Activity launcher = launch();
        assertEquals(StartActivity.class.getName(), next(launcher));
        assertEquals("stored-start", LauncherActivity.fullscreen_start);
        assertEquals("stored-start", prefs.getString("fullscreen_start", null));
        // A single request shows that a failed fetch is not retried.
        assertEquals(1, paths.size());

        // Status goes back to 200 so that any fetch would succeed. The count staying at 1
        // therefore proves that no request was made without a network.
        status = 200;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        launcher = launch();
        assertEquals(StartActivity.class.getName(), next(launcher));
        assertEquals("stored-start", LauncherActivity.fullscreen_start);
        assertEquals(1, paths.size());
    }

    private String route(String config, String country) throws Exception {
        body = config;
        sim(country);
        return next(launch());
    }

    @Test
    public void vpnScreenByFlagOrCountryList() throws Exception {
        String vpn = ActivityConnectVpn.class.getName();
        String start = StartActivity.class.getName();
        // With list "us,in", a SIM in "jp" goes to Start and "IN" goes to the VPN screen, so the
        // match ignores case. With iscountryListRevers at 1 the outcome flips: "in" goes to Start
        // and "jp" goes to the VPN screen.
        assertEquals(start, route("countryList$us,in", "jp"));
        assertFalse(LauncherActivity.hasMatch);
        assertEquals(vpn, route("countryList$us,in", "IN"));
        assertEquals(start, route("countryList$us,in#iscountryListRevers$1", "in"));
        assertEquals(vpn, route("countryList$us,in#iscountryListRevers$1", "jp"));
        // no SIM or network country: no VPN screen, even with the reversed list
        assertEquals(start, route("countryList$us,in#iscountryListRevers$1", ""));

        // v_flag opens it for everyone; the launcher goes on when it returns
        body = "v_flag$1";
        sim("");
        Activity launcher = launch();
        // The VPN screen is started for a result with request code 100.
        ShadowActivity.IntentForResult vpnScreen = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(vpn, vpnScreen.intent.getComponent().getClassName());
        assertEquals(100, vpnScreen.requestCode);
        assertTrue(LauncherActivity.hasMatch);
        // startActivityForResult also queues the intent in the plain started list. This drops it
        // there, so next() below sees the screen that follows.
        shadowOf(launcher).getNextStartedActivity();
        shadowOf(launcher).receiveResult(vpnScreen.intent, Activity.RESULT_OK, new Intent().putExtra("isConnect", true));
        // After the result, one second of looper time lets the launcher go on to StartActivity.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(LauncherActivity.isVpnConnected);
        assertEquals(start, next(launcher));
    }
}
