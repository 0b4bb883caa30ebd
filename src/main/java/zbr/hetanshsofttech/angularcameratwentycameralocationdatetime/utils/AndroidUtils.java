/*
 * Static helpers shared across the app: conversion between dp and px using the system display
 * density, showing or hiding the soft keyboard through the insets controller of the focused view,
 * and preloading one interstitial ad into a static field that other code reads. The ad load is
 * skipped while an ad is already held, and a failed load is retried once.
 */
package zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.activities.LauncherActivity;

public class AndroidUtils {

    /**
     * Holds the last loaded ad. It is null when nothing has loaded yet or when both load attempts
     * failed, so readers must check for null.
     */
    public static InterstitialAd interstitialAd;
    public static boolean isVpnConnected = false;

    private AndroidUtils() {
    }

    public static float dpToPx(int value) {
        return dpToPx((float) value);
    }

    /**
     * Multiplies by the system density, so 16 dp on a density-2.0 screen gives 32 px.
     * Resources.getSystem() does not see any app-level configuration overrides.
     */
    public static float dpToPx(float value) {
        return value * Resources.getSystem().getDisplayMetrics().density;
    }

    public static float pxToDp(int value) {
        return pxToDp((float) value);
    }

    /**
     * Inverse of dpToPx: 48 px at density 3.0 gives 16 dp.
     */
    public static float pxToDp(float value) {
        return value / Resources.getSystem().getDisplayMetrics().density;
    }

    public static void hideKeyboard(Activity activity) {
        // Hides only the IME inset type and leaves the other system bars as they are.
        ViewCompat.getWindowInsetsController(activity.getCurrentFocus()).hide(WindowInsetsCompat.Type.ime());
    }

    public static void showKeyboard(Activity activity) {
        ViewCompat.getWindowInsetsController(activity.getCurrentFocus()).show(WindowInsetsCompat.Type.ime());
    }

    public static void loadInterstitial(Context context) {
        // A request starts only when no ad is held, so repeated calls do not replace an ad that
        // has already loaded.
        if (interstitialAd == null) {
            InterstitialAd.load(
                    context,
                    LauncherActivity.fullscreen_preload,
                    ConsentSDK.getAdRequest(context),
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            interstitialAd = ad;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError error) {
                            interstitialAd = null;
                            // Second and last attempt, with the same ad unit and a fresh request.
                            // If it also fails, the field stays null and nothing retries.
                            InterstitialAd.load(
                                    context,
                                    LauncherActivity.fullscreen_preload,
                                    ConsentSDK.getAdRequest(context),
                                    new InterstitialAdLoadCallback() {
                                        @Override
                                        public void onAdLoaded(InterstitialAd ad) {
                                            interstitialAd = ad;
                                        }

                                        @Override
                                        public void onAdFailedToLoad(LoadAdError error) {
                                            interstitialAd = null;
                                        }
                                    }
                            );
                        }
                    }
            );
        }
    }

}
