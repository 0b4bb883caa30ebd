// Stand-in for the Google Maps SDK's CameraPosition: where the map camera looks (target, zoom,
// tilt, bearing).
package com.google.android.gms.maps.model;

import androidx.annotation.NonNull;

public final class CameraPosition {
    @NonNull
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(@NonNull LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }
}
