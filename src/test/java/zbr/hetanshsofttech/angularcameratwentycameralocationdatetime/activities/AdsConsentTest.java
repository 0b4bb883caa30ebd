/*
 * Robolectric tests for the launcher's consent step and for the start screen's ad path when no ad
 * fills. setUp and tearDown reset static state that outlives a test: the consent SDK's static
 * dialog, AndroidUtils.interstitialAd and LauncherActivity's string flags. The country is set
 * through the shadow TelephonyManager, and the first test uses "de" to get the EEA case. The
 * launcher is built without setup() and next() is called directly, so only the consent step runs,
 * not the rest of the launcher's lifecycle.
 */
package zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import com.ayoubfletcher.consentsdk.ConsentSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.R;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.utils.AndroidUtils;

/**
 * Ads and consent as the app uses them: the launcher's consent step (asked once in the EEA, the
 * choice kept for every later ad request) and ad loads that never fill, so each screen moves on.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsConsentTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The dialog field is static; it is cleared so that a dialog left by an earlier test
        // cannot be taken for this one.
        ConsentSDK.Builder.dialog = null;
        AndroidUtils.interstitialAd = null;
        // "1" takes the splash interstitial path after consent.
        LauncherActivity.isShowInterestialSplash = "1";
        setCountry("", "");
    }

    @After
    public void tearDown() {
        LauncherActivity.isShowInterestialSplash = "0";
        LauncherActivity.fullscreen_start = "11";
        // These flags are static, so they are put back to fixed values and later tests in the same
        // run do not inherit this class's settings.
        LauncherActivity.ads_loading_flg = "1";
    }

    private void setCountry(String sim, String network) {
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimCountryIso(sim);
        // Both the SIM and the network country codes are set, so either source the consent code
        // reads gives the same answer.
        shadowOf(tm).setNetworkCountryIso(network);
    }

    private static void idle() {
        // idle() runs every task already due on the main looper without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the launcher's consent step; returns the consent dialog shown, or null. */
    private AlertDialog launchConsentStep(LauncherActivity launcher) {
        // The field is cleared before next(), so a non-null value afterwards can only come from
        // this call.
        ConsentSDK.Builder.dialog = null;
        launcher.next();
        AlertDialog dialog = ConsentSDK.Builder.dialog;
        // A dialog that was built but is not showing counts as no dialog.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static String nextStarted(LauncherActivity launcher) {
        Intent next = shadowOf(launcher).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void consentInEeaIsAskedOnceAndTheNonPersonalisedChoiceIsKept() {
        setCountry("de", "");
        LauncherActivity first = Robolectric.buildActivity(LauncherActivity.class).get();

        AlertDialog dialog = launchConsentStep(first);
        assertNotNull("consent dialog in the EEA", dialog);
        // Before any choice is made, ad requests are personalised.
        assertFalse(ConsentSDK.getAdRequest(app).isNonPersonalized());

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The negative button picks non-personalised ads; idle() then runs the work that follows
        // the click.
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(ConsentSDK.getAdRequest(app).isNonPersonalized());
        // The splash interstitial fails (no fill) and the launcher goes on to the start screen.
        assertEquals(StartActivity.class.getName(), nextStarted(first));
        // After that work the first launcher has started StartActivity and is finishing.
        assertTrue(first.isFinishing());
        assertNull(AndroidUtils.interstitialAd);

        LauncherActivity second = Robolectric.buildActivity(LauncherActivity.class).get();
        // The second launcher finds the stored choice and shows no dialog.
        assertNull("consent is not asked again", launchConsentStep(second));
        idle();
        assertEquals(StartActivity.class.getName(), nextStarted(second));
        // The kept choice still applies to every new ad request.
        assertTrue(ConsentSDK.getAdRequest(app).isNonPersonalized());
    }

    @Test
    public void startScreenWithAdsMovesOnWhenNoAdFills() {
        LauncherActivity.fullscreen_start = "start-unit";
        // These are static, and tearDown puts fallback values back.
        LauncherActivity.ads_loading_flg = "1";
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        StartActivity start = controller.get();
        // Idling lets the native ad request end, since it never fills.
        idle();
        // The native ad never fills: its slot stays hidden and the logo shows again.
        assertEquals(View.GONE, start.findViewById(R.id.flNativeAds).getVisibility());
        assertEquals(View.VISIBLE, start.findViewById(R.id.ivLogo).getVisibility());

        start.findViewById(R.id.ivStart).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        assertTrue("progress shows while the ad loads", progress.isShowing());
        // While the interstitial loads, a progress dialog shows and no activity has been started
        // yet.
        assertNull(shadowOf(start).peekNextStartedActivity());

        idle();
        // Once the load ends with no ad, the progress dialog goes away and MainActivity is
        // started, with no interstitial cached.
        assertFalse(progress.isShowing());
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNull(AndroidUtils.interstitialAd);
    }
}
