/*
 * Drives the app's launch as a runnable program under Robolectric: main runs the single start
 * method through JUnitCore and exits with 0 when it passes and 1 when it fails. start sets an
 * optional config.url in shared preferences, launches LauncherActivity and then loops: it shows
 * the current screen, stops at StartActivity, and otherwise waits for the next started intent and
 * builds that activity from it. The start.out system property picks the picture folder, which is
 * target/screens by default.
 */
package zbr.hetanshsofttech.angularcameratwentycameralocationdatetime;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.activities.LauncherActivity;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.activities.StartActivity;

/**
 * The app's start on this machine (README): Android is Robolectric here. Not a test: the test
 * command does not run it ({@code mvn -q test-compile exec:exec@start}). It creates the manifest's
 * application and LauncherActivity, lets the main looper run the launch flow, follows each
 * started activity until StartActivity shows, and prints each screen reached (its activity and
 * visible texts) with a picture of it under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static void main(String[] args) {
        // JUnitCore runs the method under the Robolectric runner, which sets up the Android
        // environment only for a test; a plain main could not call Android code.
        Result result = JUnitCore.runClasses(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The exit code lets a build step tell a successful launch from a failed one.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        String configUrl = System.getProperty("config.url", "");
        // An empty or absent config.url leaves the preferences as they are; otherwise the value is
        // committed synchronously, so it is stored before LauncherActivity is created.
        if (!configUrl.isEmpty()) {
            RuntimeEnvironment.getApplication().getSharedPreferences("bdcPref", 0).edit()
                    .putString("config_url", configUrl).commit();
        }
        File out = new File(System.getProperty("start.out", "target/screens"));
        out.mkdirs();
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());

        Activity current = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        for (int screen = 1; ; screen++) {
            // Pictures are numbered from 1 in the order the screens are reached, for example
            // 1-LauncherActivity.png.
            show(current, new File(out, screen + "-" + current.getClass().getSimpleName() + ".png"));
            if (current instanceof StartActivity) {
                return;
            }
            // null means no activity started within the wait, and the run then ends with an error
            // that names the screen it stopped on.
            Intent next = waitForNextActivity(current);
            if (next == null) {
                throw new AssertionError(current.getClass().getSimpleName() + " started no screen");
            }
            // The next class is loaded by name from the intent's component, so only intents that
            // name their component can be followed.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            current = Robolectric.buildActivity(type, next).setup().get();
        }
    }

    /** Runs the main looper (and the clock) for up to a minute while the screen decides. */
    private static Intent waitForNextActivity(Activity activity) throws InterruptedException {
        // 120 rounds of 500 ms of looper time make up the minute; each round checks the activity's
        // own started intents first and then the application's, where a start made through the
        // application context is recorded.
        for (int i = 0; i < 120; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next != null) {
                return next;
            }
            Thread.sleep(50); // lets background work (the config fetch) post its result
        }
        return null;
    }

    private static void show(Activity activity, File picture) throws Exception {
        // Pending tasks run first, so layout and posted updates are done before the screen is read
        // and drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("screen: " + activity.getClass().getName() + " " + texts);

        // A decor view that has not been laid out reports size zero, and the 320×480 fallback
        // keeps createBitmap from being given a zero dimension.
        int width = root.getWidth() > 0 ? root.getWidth() : 320;
        int height = root.getHeight() > 0 ? root.getHeight() : 480;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("  picture: " + picture.getPath());
    }

    private static void collectTexts(View view, List<String> texts) {
        // A depth-first walk: a view that is not VISIBLE is skipped along with all of its
        // children, so hidden texts are never printed, and TextViews with empty text are left out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
