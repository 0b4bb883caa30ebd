// Stand-in for the camera view library's CameraOptions (a device library: no camera here).
// Handed to CameraListener.onCameraOpened when the stand-in camera opens; the app reads nothing
// from it.
package com.otaliastudios.cameraview;

public class CameraOptions {

    CameraOptions() {
    }
}
