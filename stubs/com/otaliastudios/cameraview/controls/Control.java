// Stand-in for the camera view library's controls.Control (a device library: no camera here).
// Marker type shared by the camera controls (Engine, Facing, Grid, Mode, and the app's Focus,
// SceneMode and ColorEffects enums).
package com.otaliastudios.cameraview.controls;

public interface Control {
}
