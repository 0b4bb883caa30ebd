/*
 * Tests Setting_Home (share, rate, privacy, VPN button, back), the privacy page and ExitActivity.
 * setUp resets the static launcher and ad fields, so each test starts with no country match, the
 * VPN button off, no loaded interstitial and no VPN connection. The tests click views and move the
 * main looper's clock with idle(ms) to cross timed limits such as the one-second share guard and
 * the exit delays.
 */
package zbr.hetanshsofttech.angularcameratwentycameralocationdatetime;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;

import com.bradaza.hydraclient.activity.ActivityConnectionDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.activities.ExitActivity;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.activities.LauncherActivity;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.activities.Privacy_activity;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.activities.Setting_Home;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.dialogs.RateDialog;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.utils.AndroidUtils;

/** Settings home (share, rate, privacy, VPN button, back), the privacy page and the exit screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsHomeExitTest {

    @Before
    public void setUp() {
        // These fields are static, so they keep whatever an earlier test left in them unless they
        // are reset here.
        LauncherActivity.hasMatch = false;
        LauncherActivity.v_btn = "0";
        LauncherActivity.fullscreen_home_setting = "ca-home";
        LauncherActivity.ads_loading_flg = "1";
        LauncherActivity.ads_loading_flg_all = "1";
        AndroidUtils.interstitialAd = null;
        AndroidUtils.isVpnConnected = false;
    }

    private static void idle(long millis) {
        // Moves the main looper's clock forward by `millis` and runs every task that falls due.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Setting_Home home() {
        return Robolectric.buildActivity(Setting_Home.class).setup().get();
    }

    @Test
    public void shareOpensTheChooserOncePerSecond() {
        Setting_Home home = home();
        // One second passes before the first click so that it is accepted.
        idle(1000);
        home.findViewById(R.id.ivShare).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must carry "id=" followed by this package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=" + home.getPackageName()));

        // A click 500 ms after the last accepted one starts nothing. One at 1100 ms opens the
        // chooser again.
        idle(500);
        home.findViewById(R.id.ivShare).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        idle(600);
        home.findViewById(R.id.ivShare).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).getNextStartedActivity().getAction());
    }

    private static Dialog rate(Setting_Home home, int star) {
        home.findViewById(R.id.ivRate).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RateDialog);
        // Star 0 means no star is tapped before the dialog's submit button.
        if (star != 0) {
            dialog.findViewById(star).performClick();
        }
        dialog.findViewById(R.id.ivRate).performClick();
        return dialog;
    }

    @Test
    public void rateWithNoLowOrHighStars() {
        Setting_Home home = home();
        Dialog dialog = rate(home, 0);
        // Submitting with no star only shows a toast. The dialog stays open and nothing starts.
        assertEquals("Please rate first to submit", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
        dialog.dismiss();

        // Three stars close the dialog and open a chooser around a "mailto" SENDTO intent, and
        // "rated" stays false.
        dialog = rate(home, R.id.s3);
        assertFalse(dialog.isShowing());
        Intent mail = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(home).getBoolean("rated", false));

        // Four stars open the store page for this package and set "rated" to true.
        rate(home, R.id.s4);
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + home.getPackageName(), store.getDataString());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(home).getBoolean("rated", false));
    }

    @Test
    public void privacyPageLoadsTheAddressAndBackCloses() {
        Setting_Home home = home();
        home.findViewById(R.id.ivPrivacy).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Privacy_activity.class.getName(), intent.getComponent().getClassName());

        Privacy_activity privacy = Robolectric.buildActivity(Privacy_activity.class, intent).setup().get();
        WebView web = privacy.findViewById(R.id.wv_privacy_policy);
        // The WebView loads the address held in the privacy string resource.
        assertEquals(privacy.getString(R.string.privacy), shadowOf(web).getLastLoadedUrl());
        privacy.onBackPressed();
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void vpnButtonOnlyWhenMatchedAndAllowedThenBackThroughTheAd() {
        LauncherActivity.v_btn = "1";
        // The button is INVISIBLE unless hasMatch is true and v_btn is "1". Each call below builds
        // a new screen, so it reads the current values.
        assertEquals(View.INVISIBLE, home().findViewById(R.id.vpn).getVisibility());
        LauncherActivity.hasMatch = true;
        LauncherActivity.v_btn = "0";
        assertEquals(View.INVISIBLE, home().findViewById(R.id.vpn).getVisibility());

        LauncherActivity.v_btn = "1";
        Setting_Home home = home();
        View vpn = home.findViewById(R.id.vpn);
        assertEquals(View.VISIBLE, vpn.getVisibility());
        vpn.performClick();
        // The details screen appears only after the looper clock moves on.
        idle(1000);
        ShadowActivity.IntentForResult details = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ActivityConnectionDetails.class.getName(), details.intent.getComponent().getClassName());
        assertEquals(100, details.requestCode);
        // A result with "isConnect" true sets AndroidUtils.isVpnConnected.
        shadowOf(home).receiveResult(details.intent, Activity.RESULT_OK, new Intent().putExtra("isConnect", true));
        assertTrue(AndroidUtils.isVpnConnected);

        // back asks for the interstitial; no fill, so the screen closes
        home.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(home.isFinishing());
        // Without a loaded ad, the progress dialog gives way and the screen finishes within a
        // second.
        idle(1000);
        assertTrue(home.isFinishing());
    }

    @Test
    public void exitOrCancelledRatingClosesTheTask() {
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        // rating from the exit screen's own rate views keeps it open
        exit.findViewById(R.id.s5).performClick();
        exit.findViewById(R.id.ivRate).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(exit).getNextStartedActivity().getAction());
        idle(4000);
        assertFalse(exit.isFinishing());

        exit.findViewById(R.id.ivExit).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // After Exit, the screen finishes between 2900 and 3100 ms.
        idle(2900);
        assertFalse(exit.isFinishing());
        idle(200);
        assertTrue(exit.isFinishing());

        exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        exit.findViewById(R.id.ivCancel).performClick();
        // Cancel also finishes the screen within 3100 ms.
        idle(3100);
        assertTrue(exit.isFinishing());
    }
}
