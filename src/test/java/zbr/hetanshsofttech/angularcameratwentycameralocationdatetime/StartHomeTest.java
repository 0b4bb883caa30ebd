/*
 * Robolectric tests that click through StartActivity and MainActivity and check which activity
 * each click or back press starts. setUp writes the static LauncherActivity ad fields and clears
 * the static interstitial before each test, because static fields outlive a single test. next()
 * runs the main looper one second ahead so that work a click posts with a short delay has run,
 * then takes the intent that was started.
 */
package zbr.hetanshsofttech.angularcameratwentycameralocationdatetime;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.activities.CameraActivity;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.activities.CreationActivity;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.activities.ExitActivity;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.activities.LauncherActivity;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.activities.MainActivity;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.activities.Setting_Home;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.activities.StartActivity;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.utils.AndroidUtils;

/** The start screen's three exits and the home screen's four buttons. */
@RunWith(RobolectricTestRunner.class)
public class StartHomeTest {

    @Before
    public void setUp() {
        // as a served config sets them: every screen asks for an interstitial on demand
        LauncherActivity.ads_loading_flg = "1";
        LauncherActivity.ads_loading_flg_all = "1";
        LauncherActivity.fullscreen_start = "ca-start";
        LauncherActivity.fullscreen_exit = "ca-exit";
        LauncherActivity.fullscreen_main = "ca-main";
        // interstitialAd is static, so each test begins with no cached interstitial, whatever an
        // earlier test left in it.
        AndroidUtils.interstitialAd = null;
    }

    private Intent next(Activity activity) {
        // idleFor moves the Robolectric clock forward 1 s and runs every task due by then; work
        // posted with a longer delay has not run yet.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // getNextStartedActivity removes the intent it returns, so each call sees the next one. It
        // returns null when nothing was started, and the caller's getComponent() then fails the
        // test.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startLeadsToHomeSettingsAndExit() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.ivStart).performClick();
        assertEquals(MainActivity.class.getName(), next(start).getComponent().getClassName());
        start.findViewById(R.id.setting).performClick();
        assertEquals(Setting_Home.class.getName(), next(start).getComponent().getClassName());
        start.onBackPressed();
        // A back press on the start screen opens ExitActivity on top of it.
        assertEquals(ExitActivity.class.getName(), next(start).getComponent().getClassName());
        // The start screen stays alive under the exit screen rather than finishing.
        assertFalse(start.isFinishing());
    }

    @Test
    public void homeOpensTheThreeCamerasAndCreations() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        FrameLayout banner = home.findViewById(R.id.ad_view_container);
        // setup() has already run onCreate, so the banner AdView is the first child of the
        // container by now.
        assertTrue(banner.getChildAt(0) instanceof AdView);

        // The order of this array matches the extra each button sends: compass gives 0, GPS gives
        // 1 and angular gives 2.
        int[] buttons = {R.id.ivCompassCamera, R.id.ivGPSCamera, R.id.ivAngularCamera};
        for (int action = 0; action < 3; action++) {
            home.findViewById(buttons[action]).performClick();
            Intent intent = next(home);
            assertEquals(CameraActivity.class.getName(), intent.getComponent().getClassName());
            // The default of -1 makes a missing "action" extra fail the test instead of matching
            // index 0.
            assertEquals(action, intent.getIntExtra("action", -1));
        }
        home.findViewById(R.id.ivCreation).performClick();
        assertEquals(CreationActivity.class.getName(), next(home).getComponent().getClassName());
    }
}
