// Stand-in for the camera view library's controls.Facing (a device library: no camera here).
package com.otaliastudios.cameraview.controls;

public enum Facing implements Control {
    BACK,
    FRONT
}
