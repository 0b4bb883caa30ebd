// Stand-in for the camera view library's FileCallback (a device library: no camera here).
package com.otaliastudios.cameraview;

import androidx.annotation.Nullable;

import java.io.File;

public interface FileCallback {
    /**
     * Called on the main thread with the written file, or null when writing failed.
     */
    void onFileReady(@Nullable File file);
}
