// Stand-in for Google Mobile Ads' AdSize: a banner size in dp. The adaptive size keeps the width
// asked for and takes a height from it by a plain rule of this stand-in.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * An anchored banner as wide as {@code width} dp, 15% of that high, kept between 50 and 90 dp
     * (320 dp gives 50, 400 dp gives 60, 728 dp gives 90).
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        int height = Math.max(50, Math.min(90, Math.round(width * 0.15f)));
        return new AdSize(width, height);
    }

    public int getHeight() {
        return height;
    }
}
