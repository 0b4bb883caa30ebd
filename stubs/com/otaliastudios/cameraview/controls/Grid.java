// Stand-in for the camera view library's controls.Grid (a device library: no camera here).
// The stand-in CameraView draws the chosen grid lines over its preview.
package com.otaliastudios.cameraview.controls;

public enum Grid implements Control {
    OFF,
    DRAW_3X3,
    DRAW_4X4,
    DRAW_PHI
}
