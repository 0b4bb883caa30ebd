// Stand-in for the Google Maps SDK's OnMapReadyCallback (no Play services here): called once the
// stand-in GoogleMap of a SupportMapFragment exists.
package com.google.android.gms.maps;

import androidx.annotation.NonNull;

public interface OnMapReadyCallback {
    void onMapReady(@NonNull GoogleMap googleMap);
}
