// Stand-in for Google Mobile Ads' formats.UnifiedNativeAd: only named as a list's element type;
// no native ad ever loads here.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
}
