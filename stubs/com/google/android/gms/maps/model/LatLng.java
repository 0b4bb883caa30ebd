// Stand-in for the Google Maps SDK's LatLng: a latitude (clamped to -90..90) and a longitude
// (wrapped into -180..180), in degrees.
package com.google.android.gms.maps.model;

import androidx.annotation.NonNull;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = Math.max(-90.0, Math.min(90.0, latitude));
        this.longitude = longitude >= -180.0 && longitude < 180.0 ? longitude : ((longitude - 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
    }

    @NonNull
    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
