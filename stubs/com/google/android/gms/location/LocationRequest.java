// Stand-in for Play services' LocationRequest: how often the fused client asks for fixes.
package com.google.android.gms.location;

import androidx.annotation.NonNull;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private long interval = 3600000;
    private long fastestInterval = -1;
    private int priority = 102;

    public LocationRequest() {
    }

    @NonNull
    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    @NonNull
    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    @NonNull
    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    /** The shortest time between two fixes; the interval when not set. */
    public long getFastestInterval() {
        return fastestInterval >= 0 ? fastestInterval : interval;
    }

    public int getPriority() {
        return priority;
    }
}
