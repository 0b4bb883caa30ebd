// Stand-in for the camera view library's CameraView (a device: there is no camera here).
// A FrameLayout that keeps the camera controls (mode, facing, grid, focus, sounds, engine), opens
// and closes with its lifecycle owner and reports to its CameraListeners on the main thread.
// The "preview" is a plain dark fill under the child overlays. A picture snapshot is the view
// itself (overlay children included) drawn into a bitmap and compressed to JPEG. A video is a
// small MP4-framed file holding one JPEG frame of the view, written when the recording stops.
package com.otaliastudios.cameraview;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaActionSound;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.otaliastudios.cameraview.controls.Engine;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Focus;
import com.otaliastudios.cameraview.controls.Grid;
import com.otaliastudios.cameraview.controls.Mode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {

    private static final int PREVIEW_COLOR = Color.rgb(32, 32, 32);

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<CameraListener> listeners = new ArrayList<>();
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Mode mode = Mode.PICTURE;
    private Facing facing = Facing.BACK;
    private Grid grid = Grid.OFF;
    private Focus focus = Focus.AUTO;
    private Engine engine = Engine.CAMERA1;
    private boolean playSounds = true;

    private LifecycleOwner lifecycleOwner;
    private boolean opened;
    private boolean takingVideo;
    private boolean drawingSnapshot;
    private File videoFile;
    private byte[] videoFrame;

    public CameraView(@NonNull Context context) {
        this(context, null);
    }

    public CameraView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        gridPaint.setColor(Color.argb(160, 255, 255, 255));
        gridPaint.setStrokeWidth(2);
    }

    /**
     * Opens the camera when the owner resumes, closes it when it pauses and releases it when it
     * is destroyed.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        if (lifecycleOwner != null) lifecycleOwner.getLifecycle().removeObserver(lifecycleObserver);
        lifecycleOwner = owner;
        if (owner != null) owner.getLifecycle().addObserver(lifecycleObserver);
    }

    private final LifecycleEventObserver lifecycleObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_RESUME) {
            open();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            close();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            destroy();
        }
    };

    public void addCameraListener(@NonNull CameraListener listener) {
        listeners.add(listener);
    }

    public void open() {
        if (opened) return;
        if (getContext().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            CameraException exception = new CameraException("Camera permission not granted", null);
            dispatch(listener -> listener.onCameraError(exception));
            return;
        }
        opened = true;
        // These options expose no capabilities, unlike the library's CameraOptions, which reports
        // what the device camera supports (facings, flash modes, zoom and more).
        CameraOptions options = new CameraOptions();
        dispatch(listener -> listener.onCameraOpened(options));
    }

    public void close() {
        if (takingVideo) stopVideo();
        if (!opened) return;
        opened = false;
        dispatch(CameraListener::onCameraClosed);
    }

    public void destroy() {
        close();
        listeners.clear();
        setLifecycleOwner(null);
    }

    public boolean isOpened() {
        return opened;
    }

    public void setEngine(@NonNull Engine engine) {
        this.engine = engine;
    }

    public void setMode(@NonNull Mode mode) {
        if (mode != this.mode && takingVideo) stopVideo();
        this.mode = mode;
    }

    public boolean isVideoMode() {
        return mode == Mode.VIDEO;
    }

    public boolean isPictureMode() {
        return mode == Mode.PICTURE;
    }

    /**
     * A new facing reopens an open camera, as switching the device camera does.
     */
    public void setFacing(@NonNull Facing facing) {
        if (facing == this.facing) return;
        this.facing = facing;
        if (opened) {
            close();
            open();
        }
    }

    @NonNull
    public Facing getFacing() {
        return facing;
    }

    public void setGrid(@NonNull Grid grid) {
        this.grid = grid;
        invalidate();
    }

    @NonNull
    public Grid getGrid() {
        return grid;
    }

    public void setFocus(@NonNull Focus focus) {
        this.focus = focus;
    }

    public void setPlaySounds(boolean playSounds) {
        this.playSounds = playSounds;
    }

    public boolean getPlaySounds() {
        return playSounds;
    }

    public boolean isTakingVideo() {
        return takingVideo;
    }

    public void takePictureSnapshot() {
        if (!opened) return;
        dispatch(CameraListener::onPictureShutter);
        playSound(MediaActionSound.SHUTTER_CLICK);
        handler.post(() -> {
            byte[] data = drawSnapshot();
            dispatch(listener -> listener.onPictureTaken(new PictureResult(data)));
        });
    }

    public void takeVideo(@NonNull File file) {
        startVideo(file);
    }

    /**
     * Here this does exactly what takeVideo does, while the library records takeVideo from the
     * camera sensor and takeVideoSnapshot from the rendered preview.
     */
    public void takeVideoSnapshot(@NonNull File file) {
        startVideo(file);
    }

    private void startVideo(File file) {
        if (!opened || takingVideo) return;
        if (mode != Mode.VIDEO) {
            throw new IllegalStateException("Can't record video while in PICTURE mode");
        }
        takingVideo = true;
        videoFile = file;
        // The single frame is captured now, at the start, so anything drawn later in the recording
        // never reaches the file; the library instead encodes frames for the whole recording.
        videoFrame = drawSnapshot();
        playSound(MediaActionSound.START_VIDEO_RECORDING);
        dispatch(CameraListener::onVideoRecordingStart);
    }

    /**
     * Ends the recording: the end callback comes at once, the taken callback once the file is
     * written on a worker thread (or an error if it can't be).
     */
    public void stopVideo() {
        if (!takingVideo) return;
        takingVideo = false;
        final File file = videoFile;
        final byte[] frame = videoFrame;
        videoFile = null;
        videoFrame = null;
        playSound(MediaActionSound.STOP_VIDEO_RECORDING);
        dispatch(CameraListener::onVideoRecordingEnd);
        new Thread(() -> {
            try {
                writeVideo(file, frame);
                dispatch(listener -> listener.onVideoTaken(new VideoResult(file)));
            } catch (IOException e) {
                CameraException exception = new CameraException("Video could not be written", e);
                dispatch(listener -> listener.onCameraError(exception));
            }
        }, "CameraView-video").start();
    }

    // An ISO media file: an "ftyp" box, then an "mdat" box holding the frame.
    private static void writeVideo(File file, byte[] frame) throws IOException {
        ByteBuffer ftyp = ByteBuffer.allocate(24);
        ftyp.putInt(24).put("ftyp".getBytes(StandardCharsets.US_ASCII)).put("isom".getBytes(StandardCharsets.US_ASCII))
                .putInt(0x200).put("isom".getBytes(StandardCharsets.US_ASCII)).put("mp41".getBytes(StandardCharsets.US_ASCII));
        ByteBuffer mdatHeader = ByteBuffer.allocate(8);
        mdatHeader.putInt(8 + frame.length).put("mdat".getBytes(StandardCharsets.US_ASCII));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            stream.write(ftyp.array());
            stream.write(mdatHeader.array());
            stream.write(frame);
        }
    }

    private byte[] drawSnapshot() {
        int width = Math.max(getWidth(), 1), height = Math.max(getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawingSnapshot = true;
        draw(new Canvas(bitmap));
        drawingSnapshot = false;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        bitmap.recycle();
        return stream.toByteArray();
    }

    private void playSound(int sound) {
        if (playSounds) {
            new MediaActionSound().play(sound);
        }
    }

    private interface Event {
        void send(CameraListener listener);
    }

    private void dispatch(Event event) {
        handler.post(() -> {
            for (CameraListener listener : new ArrayList<>(listeners)) {
                event.send(listener);
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(PREVIEW_COLOR);
    }

    // The grid is drawn over the preview and its overlays, but not into snapshots.
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (drawingSnapshot || grid == Grid.OFF) return;
        float[] lines;
        switch (grid) {
            case DRAW_3X3:
                lines = new float[]{1 / 3F, 2 / 3F};
                break;
            case DRAW_4X4:
                lines = new float[]{1 / 4F, 2 / 4F, 3 / 4F};
                break;
            default:
                lines = new float[]{0.382F, 0.618F};
                break;
        }
        for (float line : lines) {
            canvas.drawLine(getWidth() * line, 0, getWidth() * line, getHeight(), gridPaint);
            canvas.drawLine(0, getHeight() * line, getWidth(), getHeight() * line, gridPaint);
        }
    }
}
