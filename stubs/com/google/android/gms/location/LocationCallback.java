// Stand-in for Play services' LocationCallback: receives the fused client's LocationResults.
package com.google.android.gms.location;

import androidx.annotation.NonNull;

public abstract class LocationCallback {

    public void onLocationResult(@NonNull LocationResult result) {
    }
}
