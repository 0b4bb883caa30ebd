// Stand-in for the Google Maps SDK's BitmapDescriptor: the look of a marker (the default pin in a
// hue).
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
