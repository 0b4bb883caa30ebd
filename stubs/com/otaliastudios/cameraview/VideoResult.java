// Stand-in for the camera view library's VideoResult (a device library: no camera here).
// Names the file a finished recording was written to.
package com.otaliastudios.cameraview;

import androidx.annotation.NonNull;

import java.io.File;

public class VideoResult {

    private final File file;

    VideoResult(@NonNull File file) {
        this.file = file;
    }

    @NonNull
    public File getFile() {
        return file;
    }
}
