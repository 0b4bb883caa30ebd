/*
 * Builds each editor tool's preview from the committed image in one of two ways: colour filters
 * and adjustments draw it through a ColorMatrix onto a new bitmap, while the other filters,
 * vignette and border work on a packed ARGB int array copied out with pixels and packed back with
 * toBitmap. The seek listeners call back into these builders, so every move of a bar rebuilds the
 * preview from the committed image rather than from the last preview. Each show method goes
 * through showPanel, which resets the other tools' bars and selections so that only one tool acts
 * at a time. The tools that need the committed image do nothing until it is set.
 */
package zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.cropper.CropImageView;
import com.melrario.angularcamera.databinding.ActivityEditorBinding;

import java.util.Arrays;

import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.enums.Editor;

/**
 * The editor's image work behind EditorActivity. `original` holds the committed image; every tool
 * builds its preview from it and shows that on ivEditor, which EditorActivity reads back on Apply.
 * Filters, adjust, vignette and border are worked out here in pixels; crop, rotation, blur and
 * stickers are kept by the crop view. `action` is the Adjust item the seek bar drives, or
 * ADJUST_VIGNETTE while the vignette is open, else -1.
 */
public abstract class EditorBase extends AppCompatActivity {
    /**
     * Translucent white placed behind the chosen panel icon; the other icons get a transparent
     * background.
     */
    private static final int HIGHLIGHT = 0x40FFFFFF;

    /**
     * Every panel and seek method reads this, so it must be set before any of them runs.
     */
    public ActivityEditorBinding binding;
    /**
     * None of the methods here write into this bitmap; NORMAL and a zero vignette hand this same
     * object to ivEditor.
     */
    public Bitmap original;
    /**
     * adjustValues is indexed by this value and by the Editor.ADJUST_* constants, so those four
     * constants must lie in 0..3.
     */
    public int action = -1;

    // Adjust values as seek fractions, 0.5 leaves the image as it is.
    private final float[] adjustValues = {0.5f, 0.5f, 0.5f, 0.5f};
    /**
     * -1 means no blur shape is chosen, and updateBlur then does nothing; applyBlur sets it and
     * resetBlurSeeks clears it.
     */
    private int blurType = -1;

    /**
     * Stores the moved bar's fraction in the slot of the current item, then rebuilds the preview
     * from all four values at once, so each item keeps its own setting.
     */
    public SeekBar.OnSeekBarChangeListener adjustSeek = new SeekListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (action >= Editor.ADJUST_CONTRAST && action <= Editor.ADJUST_HUE) {
                adjustValues[action] = fraction(seekBar);
                previewAdjust();
            }
        }
    };

    /**
     * One listener serves all three blur bars, because updateBlur reads the strength, size and
     * area bars itself on every change.
     */
    public SeekBar.OnSeekBarChangeListener blurSeek = new SeekListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            updateBlur();
        }
    };

    public SeekBar.OnSeekBarChangeListener sizeSeek = blurSeek;

    public SeekBar.OnSeekBarChangeListener areaSeek = blurSeek;

    /**
     * Each change starts again from original, so moving the bar back lightens the image instead of
     * stacking darkening; e.g. a fraction of 0.5 darkens the corners by half.
     */
    public SeekBar.OnSeekBarChangeListener vignetteSeek = new SeekListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (action == Editor.ADJUST_VIGNETTE && original != null) {
                preview(vignette(original, fraction(seekBar)));
            }
        }
    };

    /**
     * Shows the named filter of bitmap on ivEditor. NORMAL shows bitmap itself.
     */
    public void applyFilter(Bitmap bitmap, int position) {
        if (bitmap == null) return;
        // An item whose name matches no filter falls through to the default case and shows bitmap
        // unchanged.
        preview(filter(bitmap, (String) Editor.Filter.items[position]));
    }

    /**
     * "Custom" frees the crop window; "w:h" fixes it to that ratio.
     */
    public void applyCrop(int position) {
        String ratio = (String) Editor.Crop.items[position];
        // A ratio such as "16:9" is split into 16 and 9; Integer.parseInt throws if either side is
        // not a whole number.
        if (!ratio.contains(":")) {
            binding.ivEditor.setFixedAspectRatio(false);
        } else {
            String[] parts = ratio.split(":");
            binding.ivEditor.setAspectRatio(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
        }
    }

    public void applyRotation(int position) {
        // Each rotation turns the image a further 90 degrees from where the crop view left it;
        // positions other than these four do nothing.
        switch (position) {
            case Editor.ROTATION_LEFT:
                binding.ivEditor.rotateImage(-90);
                break;
            case Editor.ROTATION_RIGHT:
                binding.ivEditor.rotateImage(90);
                break;
            case Editor.FLIP_HORIZONTAL:
                binding.ivEditor.flipImageHorizontally();
                break;
            case Editor.FLIP_VERTICAL:
                binding.ivEditor.flipImageVertically();
                break;
        }
    }

    /**
     * Picks what sbAdjust drives and sets the bar to that value; the four values act together.
     */
    public void applyAdjust(int position) {
        if (original == null) return;
        action = position;
        highlight(adjustIcons(), position);
        binding.sbAdjust.setVisibility(View.VISIBLE);
        // The stored fraction becomes a bar position, e.g. 0.5 on a bar with max 100 gives 50.
        int progress = Math.round(adjustValues[position] * binding.sbAdjust.getMax());
        // SeekBar calls onProgressChanged only when the progress changes, so when it already
        // matches, the preview has to be rebuilt here directly.
        if (binding.sbAdjust.getProgress() != progress) binding.sbAdjust.setProgress(progress);
        else previewAdjust();
    }

    /**
     * Position 0 keeps a square in the middle sharp, 1 a circle; sbBlur sets the strength, sbSize
     * the sharp region's size and sbArea its soft edge.
     */
    public void applyBlur(int position) {
        if (original == null) return;
        // Any position other than 1 chooses the square shape.
        blurType = position == 1 ? CropImageView.BLUR_RADIAL : CropImageView.BLUR_SQUARE;
        highlight(new ImageView[]{binding.blurPanel.ivSquare, binding.blurPanel.ivRadial}, position);
        binding.sbBlur.setVisibility(View.VISIBLE);
        binding.sbSize.setVisibility(View.VISIBLE);
        binding.sbArea.setVisibility(View.VISIBLE);
        // Showing the bars fires no listener, so the blur is applied here with their current
        // values.
        updateBlur();
    }

    /**
     * Frames `original` in the colour of Editor.Border, a band 4% of its shorter side wide.
     */
    public void applyBorder(int position) {
        if (original == null) return;
        // Color.parseColor throws IllegalArgumentException for a string it cannot read.
        int color = Color.parseColor((String) Editor.Border.items[position]);
        int w = original.getWidth(), h = original.getHeight();
        // At 1000x800 the band is round(800 * 0.04) = 32 and the result 1064x864; the max keeps at
        // least 1 pixel on tiny images, where a 10x10 image would round to 0.
        int band = Math.max(1, Math.round(Math.min(w, h) * 0.04f));
        Bitmap out = Bitmap.createBitmap(w + 2 * band, h + 2 * band, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(color);
        canvas.drawBitmap(original, band, band, null);
        preview(out);
    }

    /**
     * Adds the sticker to the middle of the image; it can then be dragged and pinched.
     */
    public void applySticker(int position) {
        Drawable drawable = ContextCompat.getDrawable(this, (Integer) Editor.Stickers.items[position]);
        if (drawable == null) return;
        // Drawables with no intrinsic size report -1, so such stickers are drawn into a 256-pixel
        // square instead.
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 256;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 256;
        Bitmap sticker = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(sticker));
        binding.ivEditor.addSticker(sticker);
        binding.ivEditor.enableMatrixScale(true);
    }

    public void showAdjust() {
        showPanel(binding.adjustPanel.parentPanel);
        // Every opening of the Adjust panel starts all four items back at neutral; the preview
        // keeps its last image until an item is chosen.
        Arrays.fill(adjustValues, 0.5f);
    }

    public void showBlur() {
        showPanel(binding.blurPanel.parentPanel);
    }

    public void showVignette() {
        // Passing null hides both panels. action is set only after showPanel, because showPanel's
        // call to resetVignette would turn ADJUST_VIGNETTE back into -1.
        showPanel(null);
        action = Editor.ADJUST_VIGNETTE;
        binding.sbVignette.setVisibility(View.VISIBLE);
    }

    public void resetBlurSeeks() {
        // Clearing blurType first makes the three setProgress calls below, which fire blurSeek,
        // return early in updateBlur instead of applying a blur.
        blurType = -1;
        // Defaults: strength at half the bar, sharp region at 40% and soft edge at 20%.
        binding.sbBlur.setProgress(binding.sbBlur.getMax() / 2);
        binding.sbSize.setProgress(binding.sbSize.getMax() * 2 / 5);
        binding.sbArea.setProgress(binding.sbArea.getMax() / 5);
        binding.sbBlur.setVisibility(View.GONE);
        binding.sbSize.setVisibility(View.GONE);
        binding.sbArea.setVisibility(View.GONE);
    }

    public void resetVignette() {
        // action is cleared before the bar moves, so vignetteSeek ignores the reset to 0; an
        // Adjust item held in action is left as it is.
        if (action == Editor.ADJUST_VIGNETTE) action = -1;
        binding.sbVignette.setProgress(0);
        binding.sbVignette.setVisibility(View.GONE);
    }

    /**
     * Clears the highlight of the chosen Adjust and Blur items and hides sbAdjust.
     */
    public void resetBackground() {
        // -1 matches no index, so every icon loses its selection and highlight.
        highlight(adjustIcons(), -1);
        highlight(new ImageView[]{binding.blurPanel.ivSquare, binding.blurPanel.ivRadial}, -1);
        binding.sbAdjust.setVisibility(View.GONE);
    }

    public Bitmap copyBitmap(Bitmap bitmap) {
        // The copy is mutable and ARGB_8888, whatever the source's config.
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    /**
     * Shared by every show method: it hides both tool lists, shows only the panel that is passed
     * (by identity, so null shows none), turns off cropping overlay and sticker scaling, then
     * resets blur, vignette and Adjust state so no earlier tool stays active.
     */
    private void showPanel(View panel) {
        binding.rvEdit.setVisibility(View.GONE);
        binding.rvEditContent.setVisibility(View.GONE);
        binding.containerEditor.setVisibility(View.VISIBLE);
        binding.adjustPanel.parentPanel.setVisibility(panel == binding.adjustPanel.parentPanel ? View.VISIBLE : View.GONE);
        binding.blurPanel.parentPanel.setVisibility(panel == binding.blurPanel.parentPanel ? View.VISIBLE : View.GONE);
        binding.ivEditor.setShowCropOverlay(false);
        binding.ivEditor.enableMatrixScale(false);
        resetBlurSeeks();
        resetVignette();
        resetBackground();
    }

    /**
     * The order must match the adjustValues slots, since highlight marks the icon at the same
     * index that applyAdjust stores in action.
     */
    private ImageView[] adjustIcons() {
        return new ImageView[]{binding.adjustPanel.ivContrast, binding.adjustPanel.ivSaturation,
                binding.adjustPanel.ivBrightness, binding.adjustPanel.ivHue};
    }

    private void highlight(ImageView[] icons, int position) {
        for (int i = 0; i < icons.length; i++) {
            // At most one icon is selected; a position outside the array leaves them all cleared.
            icons[i].setSelected(i == position);
            icons[i].setBackgroundColor(i == position ? HIGHLIGHT : Color.TRANSPARENT);
        }
    }

    private void preview(Bitmap bitmap) {
        binding.ivEditor.setImageBitmap(bitmap);
    }

    private void previewAdjust() {
        if (original == null) return;
        // The steps are chained with postConcat, so each one acts on the result of the one before:
        // contrast, then saturation, brightness and hue. At 0.5 all four are neutral: contrast 1,
        // saturation 1, offset 0 and a turn of 0 degrees.
        ColorMatrix matrix = contrast(adjustValues[Editor.ADJUST_CONTRAST] * 2f);
        ColorMatrix saturation = new ColorMatrix();
        saturation.setSaturation(adjustValues[Editor.ADJUST_SATURATION] * 2f);
        matrix.postConcat(saturation);
        // The fraction maps to an offset of -127.5 to +127.5 added to red, green and blue, e.g.
        // 0.75 adds 63.75.
        float b = (adjustValues[Editor.ADJUST_BRIGHTNESS] - 0.5f) * 255f;
        matrix.postConcat(new ColorMatrix(new float[]{1, 0, 0, 0, b, 0, 1, 0, 0, b, 0, 0, 1, 0, b, 0, 0, 0, 1, 0}));
        // The fraction maps to -180 to +180 degrees, e.g. 0.25 turns the hue by -90.
        matrix.postConcat(hue((adjustValues[Editor.ADJUST_HUE] - 0.5f) * 360f));
        preview(applyMatrix(original, matrix));
    }

    private void updateBlur() {
        if (blurType < 0 || original == null) return;
        int side = Math.min(original.getWidth(), original.getHeight());
        // The strength scales with the shorter side: at 1000 pixels a half bar gives radius
        // round(0.5 * 1000 / 25) = 20, and a full bar 40.
        int radius = Math.round(fraction(binding.sbBlur) * side / 25f);
        binding.ivEditor.setBlur(blurType, radius, fraction(binding.sbSize), fraction(binding.sbArea));
    }

    private static float fraction(SeekBar seekBar) {
        // Guards against a bar with max 0; the result runs from 0 to 1.
        return seekBar.getMax() > 0 ? seekBar.getProgress() / (float) seekBar.getMax() : 0f;
    }

    // ---- pixel work ----

    private static Bitmap filter(Bitmap src, String name) {
        // side lets effect sizes follow the image; at a 1000-pixel shorter side, AVERAGE_BLUR gets
        // radius 10, PIXELATE blocks of 25, TV bands of 5, HDR radius 20, GAUSSIAN sigma 4,
        // SOFT_GLOW and MOTION_BLUR 16, SKETCH 10 and OIL 2.
        int w = src.getWidth(), h = src.getHeight(), side = Math.min(w, h);
        ColorMatrix cm = new ColorMatrix();
        // Names in this switch return through a ColorMatrix drawn by the Paint; all others fall
        // through to the pixel-array switch below.
        switch (name) {
            case "GRAY":
                cm.setSaturation(0f);
                return applyMatrix(src, cm);
            case "INVERT":
                // Each channel becomes 255 minus itself, while alpha stays the same.
                cm.set(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
                return applyMatrix(src, cm);
            case "OLD":
                cm.set(new float[]{0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0,
                        0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0});
                return applyMatrix(src, cm);
            case "GOTHAM":
                // Cold and hard: little colour, strong contrast, a blue cast.
                cm.setSaturation(0.25f);
                cm.postConcat(contrast(1.4f));
                cm.postConcat(new ColorMatrix(new float[]{0.9f, 0, 0, 0, 0, 0, 1, 0, 0, 5, 0, 0, 1.15f, 0, 20, 0, 0, 0, 1, 0}));
                return applyMatrix(src, cm);
            case "LOMO":
                cm.setSaturation(1.4f);
                cm.postConcat(contrast(1.3f));
                // LOMO runs the colour matrix first and then darkens the corners of that result by
                // 0.7 in pixels.
                return toBitmap(vignette(pixels(applyMatrix(src, cm)), w, h, 0.7f), w, h);
        }
        int[] px = pixels(src);
        switch (name) {
            case "RELIEF":
                // An emboss on the gray image: the kernel sums to 0 and the offset is 128, so flat
                // areas become mid gray and only edges turn lighter or darker.
                px = convolve(gray(px), w, h, new float[]{-1, -1, 0, -1, 0, 1, 0, 1, 1}, 128);
                break;
            case "AVERAGE_BLUR":
                px = boxBlur(px, w, h, Math.max(1, side / 100), 1, true);
                break;
            case "OIL":
                px = oil(px, w, h, side > 1200 ? 3 : 2);
                break;
            case "NEON":
                px = neon(px, w, h);
                break;
            case "PIXELATE":
                px = pixelate(px, w, h, Math.max(2, side / 40));
                break;
            case "TV":
                px = tv(px, w, h, Math.max(1, side / 200));
                break;
            case "BLOCK":
                px = block(px);
                break;
            case "SHARPEN":
                // The kernel sums to 1, so flat areas keep their colour and only edges are
                // strengthened.
                px = convolve(px, w, h, new float[]{0, -1, 0, -1, 5, -1, 0, -1, 0}, 0);
                break;
            case "LIGHT":
                px = light(px, w, h);
                break;
            case "HDR":
                px = hdr(px, w, h, Math.max(2, side / 50));
                break;
            case "GAUSSIAN_BLUR":
                px = gaussian(px, w, h, Math.max(1f, Math.min(4f, side / 200f)));
                break;
            case "SOFT_GLOW":
                px = softGlow(px, w, h, Math.max(2, side / 60));
                break;
            case "SKETCH":
                px = sketch(px, w, h, Math.max(2, side / 100));
                break;
            case "MOTION_BLUR":
                px = boxBlur(px, w, h, Math.max(2, side / 60), 1, false);
                break;
            // Any name not handled above, NORMAL included, returns the source bitmap itself.
            default:
                // NORMAL
                return src;
        }
        return toBitmap(px, w, h);
    }

    private static Bitmap applyMatrix(Bitmap src, ColorMatrix matrix) {
        // The result is a new bitmap of the same size, so the matrix never touches src.
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(out).drawBitmap(src, 0, 0, paint);
        return out;
    }

    private static ColorMatrix contrast(float c) {
        // The offset keeps 128 fixed while values spread around it: c = 1.5 turns 200 into 1.5 *
        // 200 - 64 = 236 and leaves 128 at 128.
        float t = 128f * (1f - c);
        return new ColorMatrix(new float[]{c, 0, 0, 0, t, 0, c, 0, 0, t, 0, 0, c, 0, t, 0, 0, 0, 1, 0});
    }

    /**
     * Turns the hue by degrees while keeping luminance.
     */
    private static ColorMatrix hue(float degrees) {
        double a = Math.toRadians(degrees);
        float cos = (float) Math.cos(a), sin = (float) Math.sin(a);
        float lr = 0.213f, lg = 0.715f, lb = 0.072f;
        // At 0 degrees cos is 1 and sin 0, so the diagonal becomes 1 and every other entry 0,
        // leaving colours unchanged.
        return new ColorMatrix(new float[]{
                lr + cos * (1 - lr) - sin * lr, lg - cos * lg - sin * lg, lb - cos * lb + sin * (1 - lb), 0, 0,
                lr - cos * lr + sin * 0.143f, lg + cos * (1 - lg) + sin * 0.140f, lb - cos * lb - sin * 0.283f, 0, 0,
                lr - cos * lr - sin * (1 - lr), lg - cos * lg + sin * lg, lb + cos * (1 - lb) + sin * lb, 0, 0,
                0, 0, 0, 1, 0});
    }

    private static Bitmap vignette(Bitmap src, float strength) {
        // A zero strength returns src itself instead of a copy.
        if (strength <= 0f) return src;
        int w = src.getWidth(), h = src.getHeight();
        return toBitmap(vignette(pixels(src), w, h, strength), w, h);
    }

    /**
     * Darkens towards the corners: untouched inside 35% of the half diagonal, down by amount at
     * the corners.
     */
    private static int[] vignette(int[] px, int w, int h, float amount) {
        // The pixel array is changed in place and also returned. d is the distance of each pixel's
        // centre from the image centre, as a share of the half diagonal.
        float cx = w / 2f, cy = h / 2f, max = (float) Math.hypot(cx, cy);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float d = (float) Math.hypot(x + 0.5f - cx, y + 0.5f - cy) / max;
                // t ramps from 0 at d = 0.35 to 1 at the corners, and the smoothstep t*t*(3 - 2t)
                // eases both ends; e.g. d = 0.675 gives t = 0.5, and with amount 0.7 the factor is
                // 1 - 0.35 = 0.65. Alpha is kept.
                float t = Math.max(0f, Math.min(1f, (d - 0.35f) / 0.65f));
                float f = 1f - amount * t * t * (3 - 2 * t);
                int c = px[y * w + x];
                px[y * w + x] = argb(c >>> 24, red(c) * f, green(c) * f, blue(c) * f);
            }
        }
        return px;
    }

    private static int[] gray(int[] px) {
        int[] out = new int[px.length];
        for (int i = 0; i < px.length; i++) {
            // Rec. 601 luma weights; alpha is kept and all three colour channels take the same
            // value.
            float l = luma(px[i]);
            out[i] = argb(px[i] >>> 24, l, l, l);
        }
        return out;
    }

    /**
     * A 3x3 convolution into a new array; pixels beyond the border repeat the nearest edge pixel,
     * offset is added to each channel, alpha comes from the centre pixel, and argb clamps the sums
     * to 0..255.
     */
    private static int[] convolve(int[] px, int w, int h, float[] k, float offset) {
        int[] out = new int[px.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float r = offset, g = offset, b = offset;
                for (int j = -1; j <= 1; j++) {
                    for (int i = -1; i <= 1; i++) {
                        int c = px[clamp(y + j, h) * w + clamp(x + i, w)];
                        float f = k[(j + 1) * 3 + i + 1];
                        r += red(c) * f;
                        g += green(c) * f;
                        b += blue(c) * f;
                    }
                }
                out[y * w + x] = argb(px[y * w + x] >>> 24, r, g, b);
            }
        }
        return out;
    }

    /**
     * Box blur of the given radius, each way (or along rows only for a motion blur), passes times.
     */
    private static int[] boxBlur(int[] px, int w, int h, int r, int passes, boolean both) {
        // a is a clone, so the caller's array is left as it was. With both, rows go from a to b
        // and columns back into a; for rows only, the swap puts the result in a for the next pass
        // and the return.
        int[] a = px.clone(), b = new int[px.length];
        for (int pass = 0; pass < passes; pass++) {
            blurLines(a, b, w, h, r, true);
            if (both) {
                blurLines(b, a, w, h, r, false);
            } else {
                int[] t = a;
                a = b;
                b = t;
            }
        }
        return a;
    }

    private static void blurLines(int[] src, int[] dst, int w, int h, int r, boolean rows) {
        // One sliding-window pass along rows or columns: step is the distance between neighbours
        // along a line, and div is the window width.
        int lines = rows ? h : w, len = rows ? w : h, step = rows ? 1 : w, div = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int start = rows ? line * w : line;
            int sa = 0, sr = 0, sg = 0, sb = 0;
            // The first window is summed in full, with positions before the start repeating the
            // first pixel.
            for (int k = -r; k <= r; k++) {
                int c = src[start + clamp(k, len) * step];
                sa += c >>> 24;
                sr += red(c);
                sg += green(c);
                sb += blue(c);
            }
            for (int i = 0; i < len; i++) {
                // Each step writes the truncated mean, then drops the pixel at i - r and adds the
                // one at i + r + 1, giving the window for i + 1; e.g. r = 1 and values 10, 20, 30
                // give (10 + 10 + 20) / 3 = 13 first.
                dst[start + i * step] = ((sa / div) << 24) | ((sr / div) << 16) | ((sg / div) << 8) | (sb / div);
                int out = src[start + clamp(i - r, len) * step], in = src[start + clamp(i + r + 1, len) * step];
                sa += (in >>> 24) - (out >>> 24);
                sr += red(in) - red(out);
                sg += green(in) - green(out);
                sb += blue(in) - blue(out);
            }
        }
    }

    private static int[] gaussian(int[] px, int w, int h, float sigma) {
        // The kernel reaches 3 sigma each way, so sigma 4 gives 25 taps, normalised to sum to 1.
        int r = (int) Math.ceil(3 * sigma);
        float[] k = new float[2 * r + 1];
        float sum = 0;
        for (int i = -r; i <= r; i++) sum += k[i + r] = (float) Math.exp(-i * i / (2 * sigma * sigma));
        for (int i = 0; i < k.length; i++) k[i] /= sum;
        int[] tmp = new int[px.length], out = new int[px.length];
        // Pass 0 blurs rows from px into tmp, pass 1 blurs columns from tmp into out; alpha is
        // blurred as well.
        for (int pass = 0; pass < 2; pass++) {
            int[] src = pass == 0 ? px : tmp, dst = pass == 0 ? tmp : out;
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    float a = 0, rr = 0, g = 0, b = 0;
                    for (int i = -r; i <= r; i++) {
                        int c = pass == 0 ? src[y * w + clamp(x + i, w)] : src[clamp(y + i, h) * w + x];
                        a += (c >>> 24) * k[i + r];
                        rr += red(c) * k[i + r];
                        g += green(c) * k[i + r];
                        b += blue(c) * k[i + r];
                    }
                    dst[y * w + x] = argb(a, rr, g, b);
                }
            }
        }
        return out;
    }

    /**
     * Oil paint: each pixel takes the mean colour of the most common brightness level around it.
     */
    private static int[] oil(int[] px, int w, int h, int r) {
        final int levels = 20;
        int[] out = new int[px.length], level = new int[px.length];
        // Brightness is cut into 20 levels, e.g. luma 200 gives 200 * 20 / 256 = 15.6 and so level
        // 15; the min keeps 255 at level 19.
        for (int i = 0; i < px.length; i++) level[i] = Math.min(levels - 1, (int) (luma(px[i]) * levels / 256f));
        int[] count = new int[levels], sr = new int[levels], sg = new int[levels], sb = new int[levels];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                Arrays.fill(count, 0);
                Arrays.fill(sr, 0);
                Arrays.fill(sg, 0);
                Arrays.fill(sb, 0);
                for (int j = -r; j <= r; j++) {
                    for (int i = -r; i <= r; i++) {
                        int n = clamp(y + j, h) * w + clamp(x + i, w), l = level[n], c = px[n];
                        count[l]++;
                        sr[l] += red(c);
                        sg[l] += green(c);
                        sb[l] += blue(c);
                    }
                }
                int best = 0;
                // Ties go to the lower level. The winning level always counts at least one pixel,
                // so the division below never divides by zero.
                for (int l = 1; l < levels; l++) if (count[l] > count[best]) best = l;
                out[y * w + x] = argb(px[y * w + x] >>> 24, sr[best] / (float) count[best], sg[best] / (float) count[best], sb[best] / (float) count[best]);
            }
        }
        return out;
    }

    /**
     * Sobel edges of each channel, glowing in their own colour on black.
     */
    private static int[] neon(int[] px, int w, int h) {
        int[] out = new int[px.length];
        int[] gx = {-1, 0, 1, -2, 0, 2, -1, 0, 1}, gy = {-1, -2, -1, 0, 0, 0, 1, 2, 1};
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // For each channel the horizontal and vertical Sobel sums are combined into a
                // magnitude, scaled by 1.5 and clamped, so flat areas come out black.
                float[] sx = new float[3], sy = new float[3];
                for (int j = -1; j <= 1; j++) {
                    for (int i = -1; i <= 1; i++) {
                        int c = px[clamp(y + j, h) * w + clamp(x + i, w)], k = (j + 1) * 3 + i + 1;
                        sx[0] += red(c) * gx[k];
                        sy[0] += red(c) * gy[k];
                        sx[1] += green(c) * gx[k];
                        sy[1] += green(c) * gy[k];
                        sx[2] += blue(c) * gx[k];
                        sy[2] += blue(c) * gy[k];
                    }
                }
                out[y * w + x] = argb(px[y * w + x] >>> 24, 1.5f * (float) Math.hypot(sx[0], sy[0]),
                        1.5f * (float) Math.hypot(sx[1], sy[1]), 1.5f * (float) Math.hypot(sx[2], sy[2]));
            }
        }
        return out;
    }

    private static int[] pixelate(int[] px, int w, int h, int size) {
        int[] out = new int[px.length];
        for (int by = 0; by < h; by += size) {
            for (int bx = 0; bx < w; bx += size) {
                // Blocks at the right and bottom edges are cut short, e.g. w = 100 with size 40
                // gives widths 40, 40 and 20; long sums keep large blocks from overflowing.
                int ey = Math.min(h, by + size), ex = Math.min(w, bx + size), n = (ey - by) * (ex - bx);
                long a = 0, r = 0, g = 0, b = 0;
                for (int y = by; y < ey; y++) {
                    for (int x = bx; x < ex; x++) {
                        int c = px[y * w + x];
                        a += c >>> 24;
                        r += red(c);
                        g += green(c);
                        b += blue(c);
                    }
                }
                int c = argb(a / (float) n, r / (float) n, g / (float) n, b / (float) n);
                for (int y = by; y < ey; y++) Arrays.fill(out, y * w + bx, y * w + ex, c);
            }
        }
        return out;
    }

    /**
     * An old screen: dark scan lines every other band of `line` rows, red shifted sideways.
     */
    private static int[] tv(int[] px, int w, int h, int line) {
        int[] out = new int[px.length];
        for (int y = 0; y < h; y++) {
            float f = (y / line) % 2 == 1 ? 0.55f : 1f;
            for (int x = 0; x < w; x++) {
                // Red is taken from 2 * line pixels to the right, clamped at the edge; blue is
                // raised by 5% before darkening.
                int c = px[y * w + x], shifted = px[y * w + clamp(x + 2 * line, w)];
                out[y * w + x] = argb(c >>> 24, red(shifted) * f, green(c) * f, blue(c) * 1.05f * f);
            }
        }
        return out;
    }

    /**
     * Black and white blocks, split at mid brightness.
     */
    private static int[] block(int[] px) {
        int[] out = new int[px.length];
        for (int i = 0; i < px.length; i++) {
            // Pixels with luma of 128 or more turn white and the rest black; alpha is kept.
            float v = luma(px[i]) >= 128 ? 255 : 0;
            out[i] = argb(px[i] >>> 24, v, v, v);
        }
        return out;
    }

    /**
     * A light falling on the middle: brighter towards the centre, fading out before the corners.
     */
    private static int[] light(int[] px, int w, int h) {
        float cx = w / 2f, cy = h / 2f, radius = (float) Math.hypot(cx, cy) * 0.8f;
        int[] out = new int[px.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // t falls in a straight line from 1 at the centre to 0 at 0.8 of the half
                // diagonal; adding 110 * t * t gives +110 at the centre and +27.5 halfway out.
                float t = Math.max(0f, 1f - (float) Math.hypot(x + 0.5f - cx, y + 0.5f - cy) / radius);
                float add = 110f * t * t;
                int c = px[y * w + x];
                out[y * w + x] = argb(c >>> 24, red(c) + add, green(c) + add, blue(c) + add);
            }
        }
        return out;
    }

    /**
     * Local contrast: the difference from a wide blur is added back, so detail stands out in
     * both shadows and highlights.
     */
    private static int[] hdr(int[] px, int w, int h, int r) {
        // Two box passes make a wide blur; each channel gets 1.5 times its distance from it, e.g.
        // 150 over a blur of 100 becomes 225.
        int[] soft = boxBlur(px, w, h, r, 2, true);
        int[] out = new int[px.length];
        for (int i = 0; i < px.length; i++) {
            int c = px[i], s = soft[i];
            out[i] = argb(c >>> 24, red(c) + 1.5f * (red(c) - red(s)), green(c) + 1.5f * (green(c) - green(s)),
                    blue(c) + 1.5f * (blue(c) - blue(s)));
        }
        return out;
    }

    /**
     * A blurred copy screened over the image.
     */
    private static int[] softGlow(int[] px, int w, int h, int r) {
        int[] soft = boxBlur(px, w, h, r, 2, true);
        int[] out = new int[px.length];
        for (int i = 0; i < px.length; i++) {
            int c = px[i], s = soft[i];
            // Screening with the blur at 70% only ever lightens: 100 screened with 100 gives 255 -
            // 155 * 155 / 255, about 161.
            out[i] = argb(c >>> 24, screen(red(c), red(s) * 0.7f), screen(green(c), green(s) * 0.7f), screen(blue(c), blue(s) * 0.7f));
        }
        return out;
    }

    /**
     * Pencil sketch: the gray image colour-dodged with its blurred negative.
     */
    private static int[] sketch(int[] px, int w, int h, int r) {
        int[] g = gray(px), negative = new int[px.length];
        // The negative inverts the three colour channels and keeps alpha.
        for (int i = 0; i < px.length; i++) negative[i] = (g[i] & 0xFF000000) | (~g[i] & 0x00FFFFFF);
        int[] soft = boxBlur(negative, w, h, r, 2, true);
        int[] out = new int[px.length];
        for (int i = 0; i < px.length; i++) {
            // The gray image has equal channels, so blue stands for all three. The dodge v * 255 /
            // (255 - s) whitens areas where the blurred negative is bright, and s = 255 is caught
            // before the division by zero.
            int v = blue(g[i]), s = blue(soft[i]);
            float dodge = s >= 255 ? 255 : Math.min(255f, v * 255f / (255 - s));
            out[i] = argb(px[i] >>> 24, dodge, dodge, dodge);
        }
        return out;
    }

    private static float screen(float a, float b) {
        return 255f - (255f - a) * (255f - b) / 255f;
    }

    private static float luma(int c) {
        return 0.299f * red(c) + 0.587f * green(c) + 0.114f * blue(c);
    }

    private static int red(int c) {
        // The shift is signed, so the mask keeps only the 8 bits of the channel.
        return (c >> 16) & 0xFF;
    }

    private static int green(int c) {
        return (c >> 8) & 0xFF;
    }

    private static int blue(int c) {
        return c & 0xFF;
    }

    private static int argb(float a, float r, float g, float b) {
        return (channel(a) << 24) | (channel(r) << 16) | (channel(g) << 8) | channel(b);
    }

    private static int channel(float v) {
        // Rounds each channel and clamps it to 0..255, so the effects above may compute values
        // outside that range.
        return v <= 0 ? 0 : v >= 255 ? 255 : Math.round(v);
    }

    private static int clamp(int i, int len) {
        // Indexes past either end are moved to the nearest edge, e.g. -2 becomes 0 and len + 1
        // becomes len - 1.
        return i < 0 ? 0 : i >= len ? len - 1 : i;
    }

    private static int[] pixels(Bitmap b) {
        int[] px = new int[b.getWidth() * b.getHeight()];
        // Pixels are read row by row with a stride of the width, so pixel (x, y) is at y * w + x,
        // the layout every effect above uses.
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return px;
    }

    private static Bitmap toBitmap(int[] px, int w, int h) {
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * Empty touch callbacks, so each seek listener above only needs to define onProgressChanged.
     */
    private abstract static class SeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
