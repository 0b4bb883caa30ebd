/*
 * Tests EditorActivity as it opens when given an "edit" index into FileManager's file list. setUp
 * writes a 160×120 PNG into the FileManager directory, reloads the list, finds the photo's index,
 * starts the editor and polls until the photo has been decoded into `editor.original`. The helpers
 * force a RecyclerView layout before clicking an item, pick a tool and option, and read the
 * preview's pixels. The tests check that Apply moves the preview into `original`, that Close drops
 * it, that Done saves a new PNG, and that Back asks before leaving.
 */
package zbr.hetanshsofttech.angularcameratwentycameralocationdatetime;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.activities.EditorActivity;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.activities.LauncherActivity;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.enums.Editor;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.utils.AndroidUtils;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.utils.FileManager;

/** The photo editor as the preview's edit button opens it: tools, Apply/Close, Done and Back. */
@RunWith(RobolectricTestRunner.class)
public class PhotoEditorTest {
    /**
     * The photo's size. The expected crop and rotation sizes below are derived from these values.
     */
    private static final int W = 160, H = 120;
    private File photo;
    private EditorActivity editor;

    @Before
    public void setUp() throws Exception {
        // These static ad settings are set to the same values before every test, so all tests
        // start alike.
        LauncherActivity.ads_loading_flg_all = "1";
        LauncherActivity.fullscreen_editor = "ca-editor";
        AndroidUtils.interstitialAd = null;
        // A colour gradient under a checker pattern, so every filter has something to change.
        int[] px = new int[W * H];
        for (int y = 0; y < H; y++) {
            for (int x = 0; x < W; x++) {
                // An 8×8 checker adds 60 to red (capped at 255) and to blue. Red rises with x and
                // green with y. For example, at (100,30): 12+3 is odd, so lift is 0, red is
                // 100*255/160 = 159, green is 30*255/120 = 63 and blue is 90.
                int lift = ((x / 8 + y / 8) % 2 == 0) ? 60 : 0;
                px[y * W + x] = Color.rgb(Math.min(255, x * 255 / W + lift), y * 255 / H, 90 + lift);
            }
        }
        Bitmap image = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        // Stride W copies the array row by row into the whole bitmap.
        image.setPixels(px, 0, W, 0, 0, W, H);
        photo = new File(FileManager.getInstance().getDir(), "1000.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Rescans the directory so the new file appears in the list that the "edit" index points
        // into.
        FileManager.getInstance().load();
        int index = FileManager.getInstance().getFiles(true).indexOf("file://" + photo.getAbsolutePath());
        editor = Robolectric.buildActivity(EditorActivity.class, new Intent().putExtra("edit", index)).setup().get();
        // The photo decodes off the main thread and arrives on it.
        for (int i = 0; i < 300 && editor.original == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertNotNull("the photo never loaded", editor.original);
    }

    private void click(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        // Measuring and laying out at 1080×300 creates the view holders, because
        // findViewHolderForAdapterPosition only returns laid-out items.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 300);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private void use(Editor tool, int option) {
        // A tool's ordinal is its position in rvEdit. A negative option only opens the tool.
        click(editor.binding.rvEdit, tool.ordinal());
        if (option >= 0) click(editor.binding.rvEditContent, option);
    }

    private Bitmap shown() {
        return editor.binding.ivEditor.getBitmap();
    }

    private static int[] pixels(Bitmap b) {
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return px;
    }

    private static float luma(int c) {
        // Weighted brightness. For example, pure white (255,255,255) gives 0.3*255 + 0.59*255 +
        // 0.11*255 = 255.
        return 0.3f * Color.red(c) + 0.59f * Color.green(c) + 0.11f * Color.blue(c);
    }

    @Test
    public void editApplyAndDoneSaveANewPngInTheListAndReturnOk() throws IOException {
        assertEquals(W, editor.original.getWidth());
        int count = FileManager.getInstance().getFiles(true).size();
        use(Editor.Filter, 1); // GRAY
        editor.binding.ivApply.performClick();
        // The pixel at (100,30) starts at red 159 and blue 90. Having red equal to blue within 1
        // shows that the gray filter reached `original` on Apply.
        int kept = editor.original.getPixel(100, 30);
        assertEquals(Color.red(kept), Color.blue(kept), 1);
        assertTrue(editor.binding.ivDone.isEnabled());

        editor.binding.ivDone.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertTrue(editor.isFinishing());
        ArrayList<String> files = FileManager.getInstance().getFiles(true);
        // Done adds one file to the list.
        assertEquals(count + 1, files.size());
        // The test expects the new file first in the list and not written over the source photo.
        File saved = new File(files.get(0).replace("file://", ""));
        assertNotEquals(photo, saved);
        assertTrue(saved.getName().endsWith(".png"));
        Bitmap png;
        try (FileInputStream in = new FileInputStream(saved)) {
            png = BitmapFactory.decodeStream(in);
        }
        // PNG is lossless, so the saved file must match the applied image pixel for pixel.
        assertArrayEquals(pixels(editor.original), pixels(png));
    }

    @Test
    public void everyFilterButNormalChangesThePixels() {
        int[] before = pixels(editor.original);
        click(editor.binding.rvEdit, Editor.Filter.ordinal());
        for (int i = 0; i < Editor.Filter.items.length; i++) {
            click(editor.binding.rvEditContent, i);
            Bitmap shown = shown();
            assertEquals(W, shown.getWidth());
            boolean same = Arrays.equals(before, pixels(shown));
            // Item 0 must leave the pixels unchanged, and every other item must change them. The
            // message names the filter that broke the rule.
            assertEquals(Editor.Filter.items[i] + " changed: " + !same, i == 0, same);
        }
        // filters replace each other: they start from `original`, which stays as loaded
        assertArrayEquals(before, pixels(editor.original));
    }

    @Test
    public void cropRatioRotationAndFlipShapeTheAppliedImage() {
        // A 16:9 crop of 160×120 keeps the full width and takes a height of 160*9/16 = 90.
        use(Editor.Crop, Arrays.asList(Editor.Crop.items).indexOf("16:9"));
        editor.binding.ivApply.performClick();
        assertEquals(160, editor.original.getWidth());
        assertEquals(90, editor.original.getHeight());

        Bitmap before = editor.original;
        int topLeft = before.getPixel(0, 0), topRight = before.getPixel(159, 0);
        // Turning right makes the 160×90 image 90×160. The old top-left moves to the top-right
        // (89,0), and the old top-right (159,0) moves to the bottom-right (89,159).
        use(Editor.Rotate, Editor.ROTATION_RIGHT);
        editor.binding.ivApply.performClick();
        assertEquals(90, editor.original.getWidth());
        assertEquals(160, editor.original.getHeight());
        assertEquals(topLeft, editor.original.getPixel(89, 0));
        assertEquals(topRight, editor.original.getPixel(89, 159));

        // A horizontal flip moves (89,0) back to (0,0).
        use(Editor.Rotate, Editor.FLIP_HORIZONTAL);
        editor.binding.ivApply.performClick();
        assertEquals(topLeft, editor.original.getPixel(0, 0));

        use(Editor.Rotate, Editor.ROTATION_LEFT);
        // Turning left without applying makes the preview 160×90, with (0,0) moved to (0,89).
        assertEquals(topLeft, editor.binding.ivEditor.getRotatedBitmap().getPixel(0, 89));
        click(editor.binding.rvEditContent, Editor.FLIP_VERTICAL);
        // A vertical flip over a height of 90 takes (0,89) back to (0,0). This shows that the turn
        // and the flip from one session are applied together.
        editor.binding.ivApply.performClick();
        assertEquals(160, editor.original.getWidth());
        assertEquals(topLeft, editor.original.getPixel(0, 0));
    }

    @Test
    public void closeDropsTheAdjustPreviewAndKeepsTheOriginal() {
        Bitmap original = editor.original;
        int[] before = pixels(original);
        click(editor.binding.rvEdit, Editor.Adjust.ordinal());
        assertEquals(View.VISIBLE, editor.binding.adjustPanel.parentPanel.getVisibility());
        // Done is disabled while the Adjust panel is open.
        assertFalse(editor.binding.ivDone.isEnabled());
        editor.binding.adjustPanel.ivBrightness.performClick();
        SeekBar seek = editor.binding.sbAdjust;
        assertEquals(View.VISIBLE, seek.getVisibility());
        seek.setProgress(seek.getMax());
        // Full brightness must raise the centre's luma by more than 50.
        assertTrue(luma(shown().getPixel(80, 60)) > luma(original.getPixel(80, 60)) + 50);

        editor.binding.ivClose.performClick();
        // Close must keep the same bitmap object, and the preview must match it again.
        assertSame(original, editor.original);
        assertArrayEquals(before, pixels(editor.original));
        assertArrayEquals(before, pixels(shown()));
        assertEquals(View.VISIBLE, editor.binding.rvEdit.getVisibility());
        assertEquals(View.GONE, editor.binding.adjustPanel.parentPanel.getVisibility());
        assertTrue(editor.binding.ivDone.isEnabled());
    }

    @Test
    public void blurKeepsTheCentreVignetteDarkensCornersBorderFramesStickerSits() {
        // The centre (80,60) and a point near the corner (4,4) are sampled before the radial blur.
        int centre = editor.original.getPixel(80, 60), corner = editor.original.getPixel(4, 4);
        click(editor.binding.rvEdit, Editor.Blur.ordinal());
        editor.binding.blurPanel.ivRadial.performClick();
        editor.binding.sbBlur.setProgress(editor.binding.sbBlur.getMax());
        Bitmap blurred = editor.binding.ivEditor.getBlurredBitmap();
        // At full strength the radial blur leaves the centre as it was and changes the corner.
        assertEquals(centre, blurred.getPixel(80, 60));
        assertNotEquals(corner, blurred.getPixel(4, 4));
        editor.binding.ivApply.performClick();
        assertEquals(blurred.getPixel(4, 4), editor.original.getPixel(4, 4));

        corner = editor.original.getPixel(0, 0);
        click(editor.binding.rvEdit, Editor.Vignette.ordinal());
        editor.binding.sbVignette.setProgress(editor.binding.sbVignette.getMax());
        // Full vignette must cut the corner's luma by more than half while leaving the centre
        // alone.
        assertTrue(luma(shown().getPixel(0, 0)) < luma(corner) / 2);
        assertEquals(editor.original.getPixel(80, 60), shown().getPixel(80, 60));
        editor.binding.ivApply.performClick();

        use(Editor.Border, 0); // red
        editor.binding.ivApply.performClick();
        // The border makes the image wider than the photo and puts red at its corner.
        assertTrue(editor.original.getWidth() > W);
        assertEquals(Color.RED, editor.original.getPixel(0, 0));

        int cx = editor.original.getWidth() / 2, cy = editor.original.getHeight() / 2;
        centre = editor.original.getPixel(cx, cy);
        use(Editor.Stickers, 0);
        editor.binding.ivApply.performClick();
        // Sticker 0 lands on the centre and changes that pixel, while the red border corner stays.
        assertNotEquals(centre, editor.original.getPixel(cx, cy));
        assertEquals(Color.RED, editor.original.getPixel(0, 0));
    }

    @Test
    public void backAsksFirstAndLeavesOnlyOnConfirm() {
        editor.onBackPressed();
        shadowOf(getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(editor.isFinishing());

        // The dialog's confirm button is the only way the editor finishes after Back.
        dialog.findViewById(R.id.ivButton).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(editor.isFinishing());
    }
}
