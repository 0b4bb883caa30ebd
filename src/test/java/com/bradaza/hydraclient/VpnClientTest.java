/*
 * Exercises the VPN flow under Robolectric: the connect screen's Protect now, Skip and Back
 * results, the details screen's connect and disconnect with live traffic counters, the byte
 * formatter, the foreground notification's traffic line, and the exit screen turning protection
 * off. A TrafficStats shadow reads the app's byte counters from two static fields, so a test can
 * add bytes and check the deltas that are shown. setUp resets the static application state and
 * calls initHydra before each test, and tearDown destroys the activities and services the helpers
 * recorded. Time moves only through the main looper, so each test idles it long enough for the
 * SDK's callbacks and periodic refreshes to run.
 */
package com.bradaza.hydraclient;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.TrafficStats;
import android.os.Process;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.vpnsdk.vpnservice.VPNState;
import com.bradaza.hydraclient.activity.ActivityConnectVpn;
import com.bradaza.hydraclient.activity.ActivityConnectionDetails;
import com.bradaza.hydraclient.services.Protection_NotificationService;
import com.bradaza.hydraclient.utils.Protection_Converter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTrafficStats;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.activities.ExitActivity;

/** VPN connect screen, connection details, the notification's traffic line and exit's VPN off. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VpnClientTest.UidTraffic.class)
public class VpnClientTest {

    /** The app's own byte counters, which the platform keeps per uid. */
    @Implements(TrafficStats.class)
    public static class UidTraffic extends ShadowTrafficStats {
        /**
         * Static because the shadowed methods are static; setUp sets them to 5000 and 7000, and
         * tests add to them to simulate traffic after a connect.
         */
        static long tx, rx;

        @Implementation
        protected static long getUidTxBytes(int uid) {
            // Only the test process's own uid gets the fake count; any other uid reports
            // TrafficStats.UNSUPPORTED, the value the platform uses when it has no counter.
            return uid == Process.myUid() ? tx : TrafficStats.UNSUPPORTED;
        }

        @Implementation
        protected static long getUidRxBytes(int uid) {
            return uid == Process.myUid() ? rx : TrafficStats.UNSUPPORTED;
        }
    }

    /**
     * start and protectNow add each controller they build here, so tearDown can destroy it and no
     * screen or service carries over into the next test.
     */
    private final List<ActivityController<?>> activities = new ArrayList<>();
    private final List<ServiceController<?>> services = new ArrayList<>();

    @Before
    public void setUp() {
        // The SDK and StartApplication hold static state, which would otherwise carry over from
        // the previous test into this one.
        UnifiedSDK.clearInstances();
        StartApplication.unifiedSDK = null;
        StartApplication.islogin = false;
        StartApplication.isVpnConnected = false;
        StartApplication.newline = "";
        StartApplication.key = "";
        StartApplication.country = "United States";
        StartApplication.country_inside = "Germany";
        // The counters start above zero so that deltas show up: right after a connect the details
        // screen shows 0 B although 7000 bytes were already received, so the display counts from
        // the connect.
        UidTraffic.tx = 5000;
        UidTraffic.rx = 7000;
        // as the launcher does before it opens the VPN screen
        StartApplication.initHydra();
    }

    @After
    public void tearDown() {
        for (ServiceController<?> service : services) {
            // Services are destroyed only while the notification service still reports itself
            // active, so tearDown skips the one that exitTurnsProtectionOff already destroyed.
            if (Protection_NotificationService.isActive) {
                service.destroy();
            }
        }
        for (ActivityController<?> activity : activities) {
            activity.destroy();
        }
    }

    private static void idle(long millis) {
        // idleFor moves the looper clock forward by the given time and runs every task that falls
        // due, delayed ones included; a 2000 ms idle therefore lets the connect's delayed steps
        // finish.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static VPNState state() {
        // Reads the state from the SDK instance held on StartApplication rather than from any
        // screen, so the tests check the real connection state.
        return StartApplication.unifiedSDK.getVPN().getState();
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs create, start, post-create, resume and visible, so the returned activity has
        // its layout inflated and its click listeners in place.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        activities.add(controller);
        return controller.get();
    }

    /**
     * Asserts RESULT_OK and returns the isConnect extra, or null when the extra is missing; tests
     * compare the result against Boolean.TRUE or Boolean.FALSE, so a missing extra fails them too.
     */
    private static Boolean isConnectResult(Activity activity) {
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent data = shadowOf(activity).getResultIntent();
        return data.hasExtra("isConnect") ? data.getBooleanExtra("isConnect", false) : null;
    }

    /** Protect now on the connect screen; returns the notification service it started. */
    private Protection_NotificationService protectNow() {
        ActivityConnectVpn screen = start(ActivityConnectVpn.class, null);
        screen.findViewById(R.id.protect_now).performClick();
        idle(2000);
        // The connect screen only sends the intent, and Robolectric does not start services by
        // itself, so the test builds the service from that same intent and runs onCreate and
        // onStartCommand with flags 0 and start id 1.
        Intent started = shadowOf(screen).getNextStartedService();
        assertEquals(Protection_NotificationService.class.getName(),
                started.getComponent().getClassName());
        ServiceController<Protection_NotificationService> service =
                Robolectric.buildService(Protection_NotificationService.class, started)
                        .create().startCommand(0, 1);
        services.add(service);
        return service.get();
    }

    private static boolean shows(ImageView view, int drawable) {
        // Drawables loaded from one resource share a ConstantState, so comparing the states tells
        // which resource the ImageView shows without comparing pixels.
        Drawable expected = view.getContext().getDrawable(drawable);
        return view.getDrawable().getConstantState() == expected.getConstantState();
    }

    @Test
    public void protectNowLogsInConnectsAndReturnsIsConnectTrue() {
        // A custom headline checks that the screen copies StartApplication.newline into
        // text_image.
        StartApplication.newline = "Stay private on public Wi-Fi";
        ActivityConnectVpn screen = start(ActivityConnectVpn.class, null);
        assertEquals(StartApplication.newline,
                ((TextView) screen.findViewById(R.id.text_image)).getText().toString());
        // Even before any tap the screen holds RESULT_OK with isConnect false, so leaving it by
        // any other path reports not connected.
        assertEquals(Boolean.FALSE, isConnectResult(screen));

        screen.findViewById(R.id.protect_now).performClick();
        // The progress bar appears right after the tap while the screen stays open; the login and
        // the connect finish only after the looper runs for 2 s.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.progressBar1).getVisibility());
        assertFalse(screen.isFinishing());
        idle(2000);

        assertTrue(StartApplication.islogin);
        assertEquals(VPNState.CONNECTED, state());
        assertTrue(StartApplication.isVpnConnected);
        assertTrue(screen.isFinishing());
        assertEquals(Boolean.TRUE, isConnectResult(screen));
        // On success the screen also starts the notification service, besides finishing with
        // isConnect true.
        assertEquals(Protection_NotificationService.class.getName(),
                shadowOf(screen).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void skipBackAndFailedConnectReturnIsConnectFalse() {
        ActivityConnectVpn skipped = start(ActivityConnectVpn.class, null);
        skipped.findViewById(R.id.skip_now).performClick();
        assertTrue(skipped.isFinishing());
        assertEquals(Boolean.FALSE, isConnectResult(skipped));

        ActivityConnectVpn back = start(ActivityConnectVpn.class, null);
        back.onBackPressed();
        assertTrue(back.isFinishing());
        assertEquals(Boolean.FALSE, isConnectResult(back));

        // a connect refused by the SDK (a stop still under way) ends the screen with false
        protectNow();
        // protectNow leaves the VPN connected, and stopping it with no callback keeps the SDK in
        // DISCONNECTING when the next connect is tried.
        StartApplication.unifiedSDK.getVPN().stop(null);
        assertEquals(VPNState.DISCONNECTING, state());
        ActivityConnectVpn failed = start(ActivityConnectVpn.class, null);
        failed.findViewById(R.id.protect_now).performClick();
        // 300 ms is enough for the refusal to come back; the screen then finishes with false,
        // starts no service and leaves isVpnConnected false, and by then the stop has reached
        // IDLE.
        idle(300);
        assertTrue(failed.isFinishing());
        assertEquals(Boolean.FALSE, isConnectResult(failed));
        assertNull(shadowOf(failed).getNextStartedService());
        assertFalse(StartApplication.isVpnConnected);
        assertEquals(VPNState.IDLE, state());
    }

    @Test
    public void detailsConnectShowsTrafficThenDisconnects() {
        // The two extras name the native and interstitial ad units the screen asks for; the test
        // expects the native ad frame to stay gone.
        Intent intent = new Intent().putExtra("NativeVpnid", "native-vpn")
                .putExtra("fullscreen_Vpn", "details-unit");
        ActivityConnectionDetails details = start(ActivityConnectionDetails.class, intent);
        ImageView button = details.findViewById(R.id.img_connet);
        View info = details.findViewById(R.id.connectionInfoHolder);
        TextView in = details.findViewById(R.id.byteInTv);
        TextView out = details.findViewById(R.id.byteOutTv);
        TextView lastPacket = details.findViewById(R.id.lastPacketReceiveTv);
        // Before any connect the button shows disconnect_logo and the connection info panel is
        // hidden.
        idle(1000);
        assertEquals(View.GONE, details.findViewById(R.id.flNativeAds).getVisibility());
        assertTrue(shows(button, R.drawable.disconnect_logo));
        assertEquals(View.GONE, info.getVisibility());

        button.performClick();
        idle(1000);
        assertEquals(VPNState.CONNECTED, state());
        assertTrue(shows(button, R.drawable.connected));
        assertEquals(View.VISIBLE, info.getVisibility());
        // Right after the connect the received count shows 0 B although rx already held 7000
        // bytes.
        assertEquals("0 B", in.getText().toString());
        assertNotNull(shadowOf(details).getNextStartedService());

        // counted from the connect on: 2 KiB sent, 1.5 MB received
        UidTraffic.tx += 2048;
        // Worked numbers: 2048 bytes is exactly 2.0 KiB, and 1 500 000 / 1 048 576 ≈ 1.43, shown
        // as 1.4 MiB, because the screen uses binary units and not the 1.5 MB an SI count would
        // show.
        UidTraffic.rx += 1_500_000;
        // Three seconds of idling let the periodic refresh read the new counters and move the
        // duration to 00:00:03.
        idle(3000);
        assertEquals("2.0 KiB", out.getText().toString());
        assertEquals("1.4 MiB", in.getText().toString());
        // The summary line fills the traffic_stats string with upload first and download second.
        assertEquals(details.getString(R.string.traffic_stats, "2.0 KiB", "1.4 MiB"),
                ((TextView) details.findViewById(R.id.traffic)).getText().toString());
        assertNotEquals("-", lastPacket.getText().toString());
        assertEquals("00:00:03",
                ((TextView) details.findViewById(R.id.durationTv)).getText().toString());
        // While the VPN is connected, the result intent already carries isConnect true.
        assertEquals(Boolean.TRUE, isConnectResult(details));

        button.performClick();
        idle(1000);
        assertEquals(VPNState.IDLE, state());
        assertTrue(shows(button, R.drawable.disconnect_logo));
        assertEquals(View.GONE, info.getVisibility());
        // After a disconnect the counters go back to 0 B and the last-packet text goes back to
        // "-".
        assertEquals("0 B", in.getText().toString());
        assertEquals("-", lastPacket.getText().toString());
        // Back waits for the interstitial of "fullscreen_Vpn"; with no fill the screen closes.
        details.findViewById(R.id.img_back_hydra).performClick();
        // Back does not finish at once; after 100 ms with no ad the screen closes, and its result
        // has gone back to false.
        assertFalse(details.isFinishing());
        idle(100);
        assertTrue(details.isFinishing());
        assertEquals(Boolean.FALSE, isConnectResult(details));
    }

    @Test
    public void converterSwitchesUnitAtTheBase() {
        // Worked numbers: with SI units (true) the switch to kB comes at 1000, so 999 stays in
        // bytes and 1000 is 1.0 kB; with binary units (false) 1000 and 1023 stay in bytes and 1024
        // is 1.0 KiB; larger values take the next prefix, so 10^6 is 1.0 MB, 2^20 is 1.0 MiB and
        // 10^9 is 1.0 GB.
        assertEquals("999 B", Protection_Converter.humanReadableByteCountOld(999, true));
        assertEquals("1.0 kB", Protection_Converter.humanReadableByteCountOld(1000, true));
        assertEquals("1000 B", Protection_Converter.humanReadableByteCountOld(1000, false));
        assertEquals("1023 B", Protection_Converter.humanReadableByteCountOld(1023, false));
        assertEquals("1.0 KiB", Protection_Converter.humanReadableByteCountOld(1024, false));
        assertEquals("1.5 kB", Protection_Converter.humanReadableByteCountOld(1500, true));
        assertEquals("1.0 MB", Protection_Converter.humanReadableByteCountOld(1_000_000, true));
        assertEquals("1.0 MiB", Protection_Converter.humanReadableByteCountOld(1 << 20, false));
        assertEquals("1.0 GB", Protection_Converter.humanReadableByteCountOld(1_000_000_000L, true));
    }

    @Test
    public void notificationShowsTrafficAndStopsOnDisconnecting() {
        Protection_NotificationService service = protectNow();
        NotificationManager manager = (NotificationManager)
                service.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service must have called startForeground with NOTIFICATION_ID before the test goes
        // on.
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals(Protection_NotificationService.NOTIFICATION_ID,
                shadowOf(service).getLastForegroundNotificationId());

        // 1024 bytes is 1.0 KiB and 3000 / 1024 ≈ 2.93, shown as 2.9 KiB; one second of idling
        // lets the service post the notification again with the new counts.
        UidTraffic.tx += 1024;
        UidTraffic.rx += 3000;
        idle(1000);
        Notification posted = shadowOf(manager).getNotification(Protection_NotificationService.NOTIFICATION_ID);
        Context context = RuntimeEnvironment.getApplication();
        // The notification's RemoteViews are inflated into a throwaway parent, so the text a user
        // would see can be read from noti_ul_dl.
        View shown = posted.contentView.apply(context, new FrameLayout(context));
        assertEquals(context.getString(R.string.traffic_stats, "1.0 KiB", "2.9 KiB"),
                ((TextView) shown.findViewById(R.id.noti_ul_dl)).getText().toString());

        // The VPN is stopped through the SDK rather than through the service, to check that the
        // service stops itself when the SDK state changes.
        StartApplication.unifiedSDK.getVPN().stop(null);
        idle(100);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void exitTurnsProtectionOff() {
        Protection_NotificationService service = protectNow();
        ExitActivity exit = start(ExitActivity.class, null);
        // ExitActivity belongs to the camera app's package, so its view id comes from that
        // package's R class.
        exit.findViewById(zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.R.id.ivExit)
                .performClick();
        // The tap clears isVpnConnected, asks the SDK to stop (the state stays DISCONNECTING until
        // the looper runs) and stops the notification service through the application.
        assertFalse(StartApplication.isVpnConnected);
        assertEquals(VPNState.DISCONNECTING, state());
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication())
                .getNextStoppedService();
        assertEquals(Protection_NotificationService.class.getName(),
                stopped.getComponent().getClassName());

        // the service's own onDestroy calls it again while the VPN is stopping
        services.get(0).destroy();
        assertFalse(Protection_NotificationService.isActive);
        // Once the stop completes, the SDK is IDLE and no notification with NOTIFICATION_ID
        // remains.
        idle(1000);
        assertEquals(VPNState.IDLE, state());
        NotificationManager manager = (NotificationManager)
                service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(manager).getNotification(Protection_NotificationService.NOTIFICATION_ID));
    }
}
