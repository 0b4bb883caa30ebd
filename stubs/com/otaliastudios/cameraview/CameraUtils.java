// Stand-in for the camera view library's CameraUtils (a device library: no camera here).
// writeToFile writes the bytes on a worker thread and calls back on the main thread.
package com.otaliastudios.cameraview;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraUtils {

    public static void writeToFile(@NonNull final byte[] data, @NonNull final File file, @NonNull final FileCallback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            File result = file;
            try (FileOutputStream stream = new FileOutputStream(file)) {
                stream.write(data);
                stream.flush();
            } catch (IOException e) {
                result = null;
            }
            final File written = result;
            handler.post(() -> callback.onFileReady(written));
        }, "CameraUtils-write").start();
    }
}
