// Stand-in for the camera view library's PictureResult (a device library: no camera here).
// Holds the JPEG bytes of a picture snapshot.
package com.otaliastudios.cameraview;

import androidx.annotation.NonNull;

public class PictureResult {

    private final byte[] data;

    PictureResult(@NonNull byte[] data) {
        this.data = data;
    }

    @NonNull
    public byte[] getData() {
        return data;
    }
}
