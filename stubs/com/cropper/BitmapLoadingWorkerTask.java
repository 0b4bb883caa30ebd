// Stand-in for the image cropper library's BitmapLoadingWorkerTask (com.cropper is a changed copy of
// com.theartofdev.edmodo:android-image-cropper, which is not served here): decodes the image of a
// Uri off the main thread, sampled down to at most MAX_SIZE pixels a side, and hands the Result
// (bitmap or error) back to its CropImageView on the main thread.
package com.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BitmapLoadingWorkerTask {
    public static final int MAX_SIZE = 2048;

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "cropper-loader");
        thread.setDaemon(true);
        return thread;
    });

    private final CropImageView view;
    private final Context context;
    private final Uri uri;
    private volatile boolean cancelled;

    BitmapLoadingWorkerTask(CropImageView view, Uri uri) {
        this.view = view;
        this.context = view.getContext().getApplicationContext();
        this.uri = uri;
    }

    void execute() {
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            Result result;
            try {
                result = new Result(uri, decode(), null);
            } catch (Exception e) {
                result = new Result(uri, null, e);
            }
            final Result done = result;
            // Delivered through View.post on the main thread, so it waits until the view is
            // attached to its window (the activity started) before anyone hears of it.
            main.post(() -> {
                if (!cancelled) view.post(() -> {
                    if (!cancelled) view.onSetImageUriAsyncComplete(this, done);
                });
            });
        });
    }

    void cancel() {
        cancelled = true;
    }

    private Bitmap decode() throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open()) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw new IOException("Not an image: " + uri);
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIZE) sample *= 2;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap;
        try (InputStream in = open()) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) throw new IOException("Failed to decode " + uri);
        return bitmap;
    }

    private InputStream open() throws IOException {
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) return new FileInputStream(uri.getPath());
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) throw new IOException("Cannot open " + uri);
        return in;
    }

    /**
     * What a load ends in: the decoded bitmap, or the error that stopped it.
     */
    public static final class Result {
        public final Uri uri;
        public final Bitmap bitmap;
        public final Exception error;

        Result(Uri uri, Bitmap bitmap, Exception error) {
            this.uri = uri;
            this.bitmap = bitmap;
            this.error = error;
        }
    }
}
