// Stand-in for the camera view library's CameraListener (a device library: no camera here).
// Every callback arrives on the main thread; the default bodies do nothing.
package com.otaliastudios.cameraview;

import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class CameraListener {

    public void onCameraOpened(@NonNull CameraOptions options) {
    }

    public void onCameraClosed() {
    }

    public void onCameraError(@NonNull CameraException exception) {
    }

    public void onPictureTaken(@NonNull PictureResult result) {
    }

    public void onVideoTaken(@NonNull VideoResult result) {
    }

    public void onOrientationChanged(int orientation) {
    }

    public void onAutoFocusStart(@NonNull PointF point) {
    }

    public void onAutoFocusEnd(boolean successful, @NonNull PointF point) {
    }

    public void onZoomChanged(float newValue, @NonNull float[] bounds, @Nullable PointF[] fingers) {
    }

    public void onExposureCorrectionChanged(float newValue, @NonNull float[] bounds, @Nullable PointF[] fingers) {
    }

    public void onVideoRecordingStart() {
    }

    public void onVideoRecordingEnd() {
    }

    public void onPictureShutter() {
    }
}
