/*
 * Checks the creations list and the preview pager against files written into FileManager's
 * directory: tab switching, opening a page, sharing, editing, deleting after confirmation, and
 * starting the video player. setUp turns ad loading on, sets the interstitial ids and clears the
 * cached ad, so every screen takes its path with no ad loaded. Each test writes small stub files
 * and reloads the singleton, so the list screen and the preview see the same list. The preview is
 * started with "preview" as the page index and "type" true for photos or false for videos. The
 * next helper idles the looper before it reads the started intent, because the start may be
 * posted.
 */
package zbr.hetanshsofttech.angularcameratwentycameralocationdatetime;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalsabex.video_player.VideoPlayerActivity;
import com.dalsabex.video_player.constant.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.activities.CreationActivity;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.activities.EditorActivity;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.activities.LauncherActivity;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.activities.PreviewActivity;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.utils.AndroidUtils;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.utils.FileManager;

/** Creations tabs, the preview's pages, share, delete and edit, and the way into the player. */
@RunWith(RobolectricTestRunner.class)
public class CreationsPreviewTest {
    /**
     * The base directory from FileManager; files written here are the ones load picks up.
     */
    private File dir;

    @Before
    public void setUp() {
        LauncherActivity.ads_loading_flg_all = "1";
        LauncherActivity.fullscreen_creation = "ca-creation";
        LauncherActivity.fullscreen_preview = "ca-preview";
        // With no interstitial cached, every ad step goes straight to its fallback.
        AndroidUtils.interstitialAd = null;
        dir = new File(FileManager.getInstance().getDir());
    }

    private File save(String name) throws IOException {
        // The three bytes are arbitrary; the tests rely only on the name and the extension.
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        return file;
    }

    /** Three photos (newest first: 3000, 2000, 1000) and one video, as the camera leaves them. */
    private void saveCaptures() throws IOException {
        save("1000.jpg");
        save("2000.jpg");
        save("3000.jpg");
        save("4000.mp4");
        // load runs after all four writes so the singleton lists every file.
        FileManager.getInstance().load();
    }

    private PreviewActivity preview(int index, boolean photos) {
        Intent intent = new Intent().putExtra("preview", index).putExtra("type", photos);
        PreviewActivity activity = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        // Idling lets the posted page setup finish before the pager is inspected.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private Intent next(Activity activity) {
        shadowOf(getMainLooper()).idle();
        // Returns and consumes the next recorded start, or null if nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void creationTabsListTheFilesWarnWhenEmptyAndOpenThePreview() throws IOException {
        // Only two photos and no video, so the video tab must come out empty.
        save("1000.jpg");
        save("2000.jpg");
        FileManager.getInstance().load();
        CreationActivity creation = Robolectric.buildActivity(CreationActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        RecyclerView rv = creation.findViewById(R.id.rv);
        View warn = creation.findViewById(R.id.tvWarn);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals(View.GONE, warn.getVisibility());
        assertTrue(creation.findViewById(R.id.tvPhoto).isActivated());

        creation.findViewById(R.id.tvVideo).performClick();
        assertEquals(0, rv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, warn.getVisibility());
        assertTrue(creation.findViewById(R.id.tvVideo).isActivated());

        creation.findViewById(R.id.tvPhoto).performClick();
        // Measuring and laying out at a phone-sized frame makes the recycler create its child
        // views, so the second item can be clicked.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.getChildAt(1).performClick();
        // the no-fill interstitial still leads to the preview of the second photo
        Intent intent = next(creation);
        assertEquals(PreviewActivity.class.getName(), intent.getComponent().getClassName());
        // Index 1 is the clicked second item, and "type" true marks the photo tab.
        assertEquals(1, intent.getIntExtra("preview", -1));
        assertTrue(intent.getBooleanExtra("type", false));
    }

    @Test
    public void previewOpensAtTheIndexSharesAndEditsThePhoto() throws IOException {
        saveCaptures();
        // In newest-first order (3000, 2000, 1000), page 1 is 2000.jpg.
        PreviewActivity preview = preview(1, true);
        ViewPager pager = preview.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        preview.findViewById(R.id.ivShare).performClick();
        // Sharing goes through a chooser that wraps ACTION_SEND with an image type and a content
        // URI rather than a file path.
        Intent chooser = next(preview);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());

        assertEquals(View.VISIBLE, preview.findViewById(R.id.ivEdit).getVisibility());
        preview.findViewById(R.id.ivEdit).performClick();
        // Edit is started for result, so it is read from the for-result queue; the "edit" extra
        // carries the same page index, 1.
        Intent edit = shadowOf(preview).getNextStartedActivityForResult().intent;
        assertEquals(EditorActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(1, edit.getIntExtra("edit", -1));

        // the editor saved a new photo (put first) and answered OK: the pages follow
        save("5000.png");
        // This stands in for the editor's save: the new file goes to the front of the singleton
        // list, and the OK result makes the pager show four pages with the new photo at 0.
        FileManager.getInstance().add(new File(dir, "5000.png"));
        shadowOf(preview).receiveResult(edit, Activity.RESULT_OK, null);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void deleteAsksFirstAndThePagesFollow() throws IOException {
        saveCaptures();
        // In newest-first order, page 2 is 1000.jpg, the file checked below.
        PreviewActivity preview = preview(2, true);
        ViewPager pager = preview.findViewById(R.id.viewPager);
        File shown = new File(dir, "1000.jpg");

        preview.findViewById(R.id.ivDelete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Closing the dialog must leave both the file and the page count unchanged.
        dialog.findViewById(R.id.ivClose).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(shown.exists());
        assertEquals(3, pager.getAdapter().getCount());

        preview.findViewById(R.id.ivDelete).performClick();
        // Confirming removes the file from disk and from the pager; the current page becomes 1,
        // the new last page, and the singleton keeps two photos plus the video, three in all.
        ShadowDialog.getLatestDialog().findViewById(R.id.ivButton).performClick();
        assertFalse(shown.exists());
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(3, FileManager.getInstance().getFiles().size());

        // the last video goes: nothing is left to show
        PreviewActivity videos = preview(0, false);
        videos.findViewById(R.id.ivDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ivButton).performClick();
        assertTrue(videos.isFinishing());
    }

    @Test
    public void aVideoPageHasNoEditAndStartsThePlayer() throws IOException {
        saveCaptures();
        PreviewActivity preview = preview(0, false);
        assertEquals(View.GONE, preview.findViewById(R.id.ivEdit).getVisibility());
        ViewPager pager = preview.findViewById(R.id.viewPager);
        pager.getChildAt(0).findViewById(R.id.ivPlay).performClick();
        Intent intent = next(preview);
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("file://" + new File(dir, "4000.mp4").getAbsolutePath(), intent.getStringExtra(Constant.intent_extra_uri));

        // back with no ad to show closes the preview
        preview.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertTrue(preview.isFinishing());
    }
}
