// Stand-in for the image cropper library's CropImageView (com.cropper is a changed copy of
// com.theartofdev.edmodo:android-image-cropper, which is not served here, so this view does the
// work itself). An ImageView that shows its image fitted to its bounds and keeps the editing state
// the changed copy adds: a crop window (free, or the largest centred window of a fixed aspect ratio;
// its corners drag and its inside moves it), quarter turns and flips, a square or radial blur around
// a sharp centre, and stickers that drag and pinch while matrix scaling is on. Each get*Bitmap call
// returns the image with that state applied; setImageBitmap starts again from a clean state.
package com.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * An ImageView that draws its own crop overlay and stickers, where the library's CropImageView is
 * a FrameLayout holding a separate image view and crop overlay view.
 */
public class CropImageView extends ImageView {
    public static final int BLUR_SQUARE = 0;
    public static final int BLUR_RADIAL = 1;

    private static final int MODE_NONE = -1, MODE_MOVE = 4, MODE_SCALE = 5;
    private static final float MIN_WINDOW = 16f;

    private Bitmap bitmap;
    private Bitmap rotated;
    private Bitmap shown;
    private Bitmap blurredFull;
    private int blurCacheRadius;
    private int blurType = -1;
    private int blurRadius;
    private float blurSize;
    private float blurArea;
    private final List<Sticker> stickers = new ArrayList<>();
    private final RectF cropWindow = new RectF();
    /**
     * Starts false, so no crop window is drawn or dragged until setShowCropOverlay(true); the
     * library shows its crop overlay by default.
     */
    private boolean showCropOverlay;
    private boolean fixedAspectRatio;
    private boolean matrixScale;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private OnSetImageUriCompleteListener listener;
    private BitmapLoadingWorkerTask loadingTask;

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int touchMode = MODE_NONE;
    private float lastX, lastY, lastSpan;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        dimPaint.setColor(0x99000000);
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, BitmapLoadingWorkerTask.Result result);
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the view and decodes the Uri's image off the main thread; the view then shows it and
     * the listener hears of it (or of the error) on the main thread.
     */
    public void setImageUriAsync(Uri uri) {
        if (loadingTask != null) loadingTask.cancel();
        clearImage();
        loadingTask = new BitmapLoadingWorkerTask(this, uri);
        loadingTask.execute();
    }

    void onSetImageUriAsyncComplete(BitmapLoadingWorkerTask task, BitmapLoadingWorkerTask.Result result) {
        if (task != loadingTask) return;
        loadingTask = null;
        if (result.error == null) setImageBitmap(result.bitmap);
        if (listener != null) listener.onSetImageUriComplete(this, result);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (loadingTask != null) loadingTask.cancel();
        loadingTask = null;
        super.onDetachedFromWindow();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        resetState();
        refresh();
        resetCropWindow();
    }

    public void clearImage() {
        bitmap = null;
        resetState();
        refresh();
        cropWindow.setEmpty();
    }

    private void resetState() {
        rotated = null;
        blurredFull = null;
        blurType = -1;
        blurRadius = 0;
        stickers.clear();
    }

    /**
     * The bitmap as it was set, with none of the view's edits.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setShowCropOverlay(boolean show) {
        showCropOverlay = show;
        invalidate();
    }

    /**
     * While on, one finger drags the newest sticker and two fingers scale it.
     */
    public void enableMatrixScale(boolean enable) {
        matrixScale = enable;
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        fixedAspectRatio = true;
        resetCropWindow();
    }

    public void setFixedAspectRatio(boolean fixed) {
        fixedAspectRatio = fixed;
        resetCropWindow();
    }

    /**
     * The crop window's part of the shown image: the whole image for a free window, else the
     * largest centred window of the aspect ratio, as moved or resized by touch.
     */
    public Bitmap getCroppedImage() {
        if (shown == null) return null;
        Rect rect = new Rect();
        cropWindow.round(rect);
        if (!rect.intersect(0, 0, shown.getWidth(), shown.getHeight())) return shown;
        return Bitmap.createBitmap(shown, rect.left, rect.top, rect.width(), rect.height());
    }

    /**
     * Turns the image by a multiple of 90 degrees, clockwise for positive values.
     */
    public void rotateImage(int degrees) {
        Bitmap base = getRotatedBitmap();
        if (base == null) return;
        // Integer division drops any part of a quarter turn, so 45 or 100 degrees become zero or
        // one turn, where the library rotates by any angle. Each turn also resets the crop window
        // instead of turning it with the image.
        int turns = ((degrees / 90) % 4 + 4) % 4;
        if (turns == 0) return;
        rotated = turns == 3 ? turn(base, false) : turns == 2 ? turn(turn(base, true), true) : turn(base, true);
        blurredFull = null;
        refresh();
        resetCropWindow();
    }

    public void flipImageHorizontally() {
        flip(true);
    }

    public void flipImageVertically() {
        flip(false);
    }

    private void flip(boolean horizontally) {
        Bitmap base = getRotatedBitmap();
        if (base == null) return;
        int w = base.getWidth(), h = base.getHeight();
        int[] in = pixels(base);
        int[] out = new int[in.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                out[horizontally ? y * w + (w - 1 - x) : (h - 1 - y) * w + x] = in[y * w + x];
            }
        }
        rotated = toBitmap(out, w, h);
        blurredFull = null;
        refresh();
    }

    /**
     * The set bitmap turned and flipped as asked (the bitmap itself when untouched).
     */
    public Bitmap getRotatedBitmap() {
        return rotated != null ? rotated : bitmap;
    }

    /**
     * Blurs the image outside a sharp region at the centre: a square or a circle whose size is a
     * fraction of the shorter side, with a soft edge of width area (also a fraction of it).
     * A radius of 0 blurs nothing.
     */
    public void setBlur(int type, int radius, float size, float area) {
        blurType = type;
        blurRadius = radius;
        blurSize = size;
        blurArea = area;
        refresh();
    }

    /**
     * The shown image: the rotated bitmap with the blur applied.
     */
    public Bitmap getBlurredBitmap() {
        return shown;
    }

    /**
     * Puts a sticker at the centre of the image, a third of its shorter side in size.
     */
    public void addSticker(Bitmap sticker) {
        if (shown == null || sticker == null) return;
        float size = Math.min(shown.getWidth(), shown.getHeight()) / 3f;
        float scale = size / Math.max(sticker.getWidth(), sticker.getHeight());
        float sw = sticker.getWidth() * scale / 2f, sh = sticker.getHeight() * scale / 2f;
        float cx = shown.getWidth() / 2f, cy = shown.getHeight() / 2f;
        stickers.add(new Sticker(sticker, new RectF(cx - sw, cy - sh, cx + sw, cy + sh)));
        invalidate();
    }

    /**
     * The shown image with the stickers drawn into it.
     */
    public Bitmap getStickerBitmap() {
        if (shown == null || stickers.isEmpty()) return shown;
        Bitmap out = shown.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        for (Sticker sticker : stickers) canvas.drawBitmap(sticker.bitmap, null, sticker.rect, bitmapPaint);
        return out;
    }

    private void refresh() {
        Bitmap base = getRotatedBitmap();
        if (base == null) {
            shown = null;
        } else if (blurType < 0 || blurRadius <= 0) {
            shown = base;
        } else {
            if (blurredFull == null || blurCacheRadius != blurRadius) {
                blurredFull = toBitmap(boxBlur(pixels(base), base.getWidth(), base.getHeight(), blurRadius), base.getWidth(), base.getHeight());
                blurCacheRadius = blurRadius;
            }
            shown = maskBlur(base, blurredFull);
        }
        if (shown == null) super.setImageDrawable(null);
        else super.setImageBitmap(shown);
        invalidate();
    }

    private void resetCropWindow() {
        if (shown == null) {
            cropWindow.setEmpty();
            return;
        }
        float w = shown.getWidth(), h = shown.getHeight();
        if (!fixedAspectRatio) {
            // A free window covers the whole image, where the library's first crop window by
            // default sits inset from the image edges by a padding ratio.
            cropWindow.set(0, 0, w, h);
        } else {
            float ratio = aspectRatioX / (float) aspectRatioY;
            float cw = w, ch = w / ratio;
            if (ch > h) {
                ch = h;
                cw = h * ratio;
            }
            cropWindow.set((w - cw) / 2f, (h - ch) / 2f, (w + cw) / 2f, (h + ch) / 2f);
        }
        invalidate();
    }

    private Bitmap maskBlur(Bitmap base, Bitmap blurred) {
        int w = base.getWidth(), h = base.getHeight();
        int[] sharp = pixels(base), soft = pixels(blurred);
        float side = Math.min(w, h);
        float half = blurSize * side / 2f, feather = blurArea * side / 2f;
        float cx = w / 2f, cy = h / 2f;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float dx = Math.abs(x + 0.5f - cx), dy = Math.abs(y + 0.5f - cy);
                float d = blurType == BLUR_RADIAL ? (float) Math.hypot(dx, dy) : Math.max(dx, dy);
                float t = d <= half ? 1f : feather <= 0 || d >= half + feather ? 0f : 1f - (d - half) / feather;
                int i = y * w + x;
                if (t >= 1f) soft[i] = sharp[i];
                else if (t > 0f) soft[i] = mix(soft[i], sharp[i], t);
            }
        }
        return toBitmap(soft, w, h);
    }

    private static int mix(int a, int b, float t) {
        int ca = Math.round(Color.alpha(a) + (Color.alpha(b) - Color.alpha(a)) * t);
        int cr = Math.round(Color.red(a) + (Color.red(b) - Color.red(a)) * t);
        int cg = Math.round(Color.green(a) + (Color.green(b) - Color.green(a)) * t);
        int cb = Math.round(Color.blue(a) + (Color.blue(b) - Color.blue(a)) * t);
        return Color.argb(ca, cr, cg, cb);
    }

    private static Bitmap turn(Bitmap src, boolean clockwise) {
        int w = src.getWidth(), h = src.getHeight();
        int[] in = pixels(src);
        int[] out = new int[in.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // The turned image is h wide and w high.
                out[clockwise ? x * h + (h - 1 - y) : (w - 1 - x) * h + y] = in[y * w + x];
            }
        }
        return toBitmap(out, h, w);
    }

    /**
     * Three passes of a box blur each way, close to a Gaussian of the same radius.
     */
    private static int[] boxBlur(int[] px, int w, int h, int radius) {
        int[] a = px.clone(), b = new int[px.length];
        for (int pass = 0; pass < 3; pass++) {
            blurLines(a, b, w, h, radius, true);
            blurLines(b, a, w, h, radius, false);
        }
        return a;
    }

    private static void blurLines(int[] src, int[] dst, int w, int h, int r, boolean rows) {
        int lines = rows ? h : w, len = rows ? w : h;
        int step = rows ? 1 : w, div = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int start = rows ? line * w : line;
            int sa = 0, sr = 0, sg = 0, sb = 0;
            for (int k = -r; k <= r; k++) {
                int c = src[start + clamp(k, len) * step];
                sa += c >>> 24; sr += (c >> 16) & 0xFF; sg += (c >> 8) & 0xFF; sb += c & 0xFF;
            }
            for (int i = 0; i < len; i++) {
                dst[start + i * step] = ((sa / div) << 24) | ((sr / div) << 16) | ((sg / div) << 8) | (sb / div);
                int out = src[start + clamp(i - r, len) * step], in = src[start + clamp(i + r + 1, len) * step];
                sa += (in >>> 24) - (out >>> 24);
                sr += ((in >> 16) & 0xFF) - ((out >> 16) & 0xFF);
                sg += ((in >> 8) & 0xFF) - ((out >> 8) & 0xFF);
                sb += (in & 0xFF) - (out & 0xFF);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : i >= len ? len - 1 : i;
    }

    private static int[] pixels(Bitmap b) {
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return px;
    }

    private static Bitmap toBitmap(int[] px, int w, int h) {
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    private Matrix imageToView() {
        Matrix m = new Matrix(getImageMatrix());
        m.postTranslate(getPaddingLeft(), getPaddingTop());
        return m;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shown == null) return;
        Matrix m = imageToView();
        if (!stickers.isEmpty()) {
            canvas.save();
            canvas.concat(m);
            for (Sticker sticker : stickers) canvas.drawBitmap(sticker.bitmap, null, sticker.rect, bitmapPaint);
            canvas.restore();
        }
        if (!showCropOverlay) return;
        RectF image = new RectF(0, 0, shown.getWidth(), shown.getHeight());
        RectF win = new RectF(cropWindow);
        m.mapRect(image);
        m.mapRect(win);
        canvas.drawRect(image.left, image.top, image.right, win.top, dimPaint);
        canvas.drawRect(image.left, win.bottom, image.right, image.bottom, dimPaint);
        canvas.drawRect(image.left, win.top, win.left, win.bottom, dimPaint);
        canvas.drawRect(win.right, win.top, image.right, win.bottom, dimPaint);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setStrokeWidth(density);
        for (int i = 1; i < 3; i++) {
            float x = win.left + win.width() * i / 3f, y = win.top + win.height() * i / 3f;
            canvas.drawLine(x, win.top, x, win.bottom, linePaint);
            canvas.drawLine(win.left, y, win.right, y, linePaint);
        }
        linePaint.setStrokeWidth(2 * density);
        canvas.drawRect(win, linePaint);
        float corner = 16 * density;
        linePaint.setStrokeWidth(4 * density);
        canvas.drawLine(win.left, win.top, win.left + corner, win.top, linePaint);
        canvas.drawLine(win.left, win.top, win.left, win.top + corner, linePaint);
        canvas.drawLine(win.right, win.top, win.right - corner, win.top, linePaint);
        canvas.drawLine(win.right, win.top, win.right, win.top + corner, linePaint);
        canvas.drawLine(win.right, win.bottom, win.right - corner, win.bottom, linePaint);
        canvas.drawLine(win.right, win.bottom, win.right, win.bottom - corner, linePaint);
        canvas.drawLine(win.left, win.bottom, win.left + corner, win.bottom, linePaint);
        canvas.drawLine(win.left, win.bottom, win.left, win.bottom - corner, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean stickerTouch = matrixScale && !stickers.isEmpty();
        if (shown == null || (!showCropOverlay && !stickerTouch)) return super.onTouchEvent(event);
        Matrix inverse = new Matrix();
        imageToView().invert(inverse);
        float[] pt = {event.getX(), event.getY()};
        inverse.mapPoints(pt);
        float scale = inverse.mapRadius(1f);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                touchMode = showCropOverlay ? cropTouchMode(pt[0], pt[1], 24 * getResources().getDisplayMetrics().density * scale) : MODE_MOVE;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (!showCropOverlay && event.getPointerCount() == 2) {
                    lastSpan = span(event) * scale;
                    touchMode = MODE_SCALE;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == MODE_SCALE && event.getPointerCount() >= 2) {
                    float span = span(event) * scale;
                    if (lastSpan > 0) scaleSticker(span / lastSpan);
                    lastSpan = span;
                } else if (touchMode == MODE_MOVE && showCropOverlay) {
                    moveWindow(pt[0] - lastX, pt[1] - lastY);
                } else if (touchMode == MODE_MOVE) {
                    stickers.get(stickers.size() - 1).rect.offset(pt[0] - lastX, pt[1] - lastY);
                } else if (touchMode >= 0 && touchMode < 4) {
                    resizeCorner(touchMode, pt[0], pt[1]);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchMode = MODE_NONE;
                break;
        }
        lastX = pt[0];
        lastY = pt[1];
        return touchMode != MODE_NONE || event.getActionMasked() != MotionEvent.ACTION_DOWN;
    }

    private int cropTouchMode(float x, float y, float radius) {
        float[][] corners = {{cropWindow.left, cropWindow.top}, {cropWindow.right, cropWindow.top},
                {cropWindow.right, cropWindow.bottom}, {cropWindow.left, cropWindow.bottom}};
        for (int i = 0; i < 4; i++) {
            if (Math.hypot(x - corners[i][0], y - corners[i][1]) <= radius) return i;
        }
        return cropWindow.contains(x, y) ? MODE_MOVE : MODE_NONE;
    }

    private void moveWindow(float dx, float dy) {
        dx = Math.max(-cropWindow.left, Math.min(dx, shown.getWidth() - cropWindow.right));
        dy = Math.max(-cropWindow.top, Math.min(dy, shown.getHeight() - cropWindow.bottom));
        cropWindow.offset(dx, dy);
    }

    /**
     * Corners 0-3 run clockwise from the top left; the opposite corner stays where it is.
     */
    private void resizeCorner(int corner, float px, float py) {
        boolean left = corner == 0 || corner == 3, top = corner == 0 || corner == 1;
        float ax = left ? cropWindow.right : cropWindow.left, ay = top ? cropWindow.bottom : cropWindow.top;
        float maxW = left ? ax : shown.getWidth() - ax, maxH = top ? ay : shown.getHeight() - ay;
        float min = Math.min(MIN_WINDOW, Math.min(maxW, maxH));
        float cw = Math.max(min, Math.min(left ? ax - px : px - ax, maxW));
        float ch = Math.max(min, Math.min(top ? ay - py : py - ay, maxH));
        if (fixedAspectRatio) {
            float ratio = aspectRatioX / (float) aspectRatioY;
            if (cw / ch > ratio) cw = ch * ratio;
            else ch = cw / ratio;
        }
        cropWindow.set(left ? ax - cw : ax, top ? ay - ch : ay, left ? ax : ax + cw, top ? ay : ay + ch);
    }

    private void scaleSticker(float factor) {
        RectF rect = stickers.get(stickers.size() - 1).rect;
        float w = Math.max(MIN_WINDOW, rect.width() * factor), h = w * rect.height() / rect.width();
        float cx = rect.centerX(), cy = rect.centerY();
        rect.set(cx - w / 2f, cy - h / 2f, cx + w / 2f, cy + h / 2f);
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static final class Sticker {
        final Bitmap bitmap;
        final RectF rect;

        Sticker(Bitmap bitmap, RectF rect) {
            this.bitmap = bitmap;
            this.rect = rect;
        }
    }
}
