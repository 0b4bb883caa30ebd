// Stand-in for the camera view library's controls.Mode (a device library: no camera here).
package com.otaliastudios.cameraview.controls;

public enum Mode implements Control {
    PICTURE,
    VIDEO
}
