// Stand-in for Google Mobile Ads' banner AdView: a plain FrameLayout. There is no ad server, so
// loadAd never fills it and the slot stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** Releases the banner; the stand-in holds no ad, so the slot is only emptied. */
    public void destroy() {
        removeAllViews();
    }

    /** Ends, on the main thread, in a no-fill failure; the view stays empty. */
    public void loadAd(AdRequest request) {
        LoadAdError.postNoFill(error -> Log.d("Ads", "Banner " + adUnitId + " failed to load: " + error));
    }
}
