// Stand-in for the camera view library's CameraException (a device library: no camera here).
// Given to CameraListener.onCameraError when the stand-in camera cannot open or write a video.
package com.otaliastudios.cameraview;

public class CameraException extends RuntimeException {

    CameraException(String message, Throwable cause) {
        super(message, cause);
    }
}
