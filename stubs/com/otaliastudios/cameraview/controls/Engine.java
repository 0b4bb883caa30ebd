// Stand-in for the camera view library's controls.Engine (a device library: no camera here).
// The stand-in keeps the chosen engine only; both engines behave the same.
package com.otaliastudios.cameraview.controls;

public enum Engine implements Control {
    CAMERA1,
    CAMERA2
}
