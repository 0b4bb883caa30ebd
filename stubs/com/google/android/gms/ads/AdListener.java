// Stand-in for Google Mobile Ads' AdListener: told when a load fails (always, with no fill).
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
