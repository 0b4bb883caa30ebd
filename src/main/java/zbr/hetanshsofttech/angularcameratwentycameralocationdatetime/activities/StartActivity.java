/*
 * Shows a full-screen start screen with a native ad slot, then moves the user on, sometimes
 * through an interstitial ad first. onCreate wires the start image to navigateToMain and the
 * settings icon to an inline handler, and onBackPressed runs navigateToExit. All three follow the
 * same order: show the shared interstitial held in AndroidUtils, otherwise load one on demand
 * behind a progress dialog, otherwise navigate at once. Ad unit ids and on/off flags are static
 * strings read from LauncherActivity, and MyApplication.needToShow is set while an interstitial is
 * being shown. Separately, loadNativeAds fetches a native ad, populateNativeAdView binds it into
 * the layout, and onDestroy releases it.
 */
package zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.activities;

import static zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.activities.LauncherActivity.ads_loading_flg;
import static zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.activities.LauncherActivity.ads_loading_flg_all;
import static zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.activities.LauncherActivity.fullscreen_exit;
import static zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.activities.LauncherActivity.fullscreen_start;
import static zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.activities.LauncherActivity.nativeid_start;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.melrario.angularcamera.databinding.ActivityStartBinding;

import java.util.ArrayList;
import java.util.List;

import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.R;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.utils.AndroidUtils;

public class StartActivity extends AppCompatActivity {

    /**
     * View binding for the start layout; it is used only to reach ivStart, while every other view
     * is looked up with findViewById.
     */
    private ActivityStartBinding binding;
    /**
     * Kept as a field because the native-ad callback asks this same loader whether it is still
     * loading before it displays anything.
     */
    private AdLoader adLoader;
    /**
     * Container for the native ad; it stays GONE until an ad has actually loaded, so an empty ad
     * frame never takes up space.
     */
    private FrameLayout flNativeAds;
    /**
     * Root native ad view whose asset views are registered in initNativeAdvanceAds;
     * populateNativeAdView reads them back through its getters.
     */
    public NativeAdView nativeAdView;
    /** The native ad on screen, destroyed when another replaces it or the screen goes. */
    private NativeAd shownNativeAd;
    ImageView setting;

    private List<UnifiedNativeAd> mNativeAds = new ArrayList<UnifiedNativeAd>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before setContentView so the layout is first drawn without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        binding = ActivityStartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initUI();

        // flNativeAds must be assigned before initNativeAdvanceAds starts a load, because the load
        // callback makes this field visible.
        flNativeAds = findViewById(R.id.flNativeAds);
        flNativeAds.setVisibility(View.GONE);
        initNativeAdvanceAds();

        setting = findViewById(R.id.setting);
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Every way out of this handler opens Setting_Home exactly once: after the ad is
                // dismissed, after it fails to show, after an on-demand load fails, directly when
                // no ad applies, or from the catch block.
                try {
                    // Shows the shared preloaded interstitial only if one exists and the start
                    // unit id is not "11"; with fullscreen_start equal to "11", both this check
                    // and the on-demand check below fail, so navigation is immediate.
                    if (AndroidUtils.interstitialAd != null && !fullscreen_start.equalsIgnoreCase("11")) {
                        // Set before show() and cleared in both dismiss and show-failure
                        // callbacks, so it stays true only while the interstitial is pending or on
                        // screen.
                        MyApplication.needToShow = true;
                        AndroidUtils.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                MyApplication.needToShow = false;
                                AndroidUtils.loadInterstitial(getApplicationContext());
                                Intent intent = new Intent(StartActivity.this, Setting_Home.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                MyApplication.needToShow = false;
                                AndroidUtils.loadInterstitial(getApplicationContext());
                                Intent intent = new Intent(StartActivity.this, Setting_Home.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // The shared slot is cleared as soon as the ad appears, so a
                                // second tap finds null and cannot show the same ad again.
                                AndroidUtils.interstitialAd = null;
                            }
                        });
                        AndroidUtils.interstitialAd.show(StartActivity.this);

                    } else {
                        // On-demand loading needs both a usable unit id and ads_loading_flg equal
                        // to "1"; for example, a null shared ad with the flag set to "0" falls
                        // through to immediate navigation.
                        if (!fullscreen_start.equalsIgnoreCase("11") && ads_loading_flg.equalsIgnoreCase("1")) {
                            // Non-cancelable, so the user cannot dismiss it and tap again while
                            // the load is in flight; both load callbacks close it.
                            ProgressDialog progressDialog = new ProgressDialog(StartActivity.this);
                            progressDialog.setCancelable(false);
                            progressDialog.setMessage("Showing Ads...");
                            progressDialog.show();
                            // The ad loaded here is local to the callback and never stored in
                            // AndroidUtils, which is why its onAdShowedFullScreenContent has
                            // nothing to clear.
                            InterstitialAd.load(StartActivity.this, fullscreen_start, ConsentSDK.getAdRequest(StartActivity.this), new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            MyApplication.needToShow = false;
                                            AndroidUtils.loadInterstitial(getApplicationContext());
                                            Intent intent = new Intent(StartActivity.this, Setting_Home.class);
                                            startActivity(intent);
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            MyApplication.needToShow = false;
                                            AndroidUtils.loadInterstitial(getApplicationContext());
                                            Intent intent = new Intent(StartActivity.this, Setting_Home.class);
                                            startActivity(intent);
                                        }

                                        @Override
                                        public void onAdShowedFullScreenContent() {
                                        }
                                    });

                                    // The flag is raised only once an ad is actually in hand, not
                                    // while the request is still loading.
                                    MyApplication.needToShow = true;
                                    interstitialAd.show(StartActivity.this);

                                    // The dialog is closed after show() has been called, so it
                                    // stays on screen until the ad is ready to appear.
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                }

                                @Override
                                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                                    // A load failure closes the dialog and still navigates, so the
                                    // screen is never left blocked when no ad is available.
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    AndroidUtils.loadInterstitial(getApplicationContext());
                                    Intent intent = new Intent(StartActivity.this, Setting_Home.class);
                                    startActivity(intent);
                                }
                            });
                        } else {
                            // With no ad to show, loadInterstitial is still called before leaving,
                            // the same as on every other exit path.
                            AndroidUtils.loadInterstitial(getApplicationContext());
                            Intent intent = new Intent(StartActivity.this, Setting_Home.class);
                            startActivity(intent);
                        }
                    }
                } catch (Exception ex) {
                    // Any exception in the ad steps, for example a null flag string from
                    // LauncherActivity, ends in the same navigation, so the tap always leads
                    // somewhere.
                    AndroidUtils.loadInterstitial(getApplicationContext());
                    Intent intent = new Intent(StartActivity.this, Setting_Home.class);
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * Only the start image is wired here; the settings icon gets its listener later in onCreate.
     */
    private void initUI() {

        binding.ivStart.setOnClickListener(view -> {
            navigateToMain();
        });
    }


    /**
     * Interstitial gate for the start button; it follows the same order as the settings handler,
     * using fullscreen_start and ads_loading_flg, and ends in MainActivity.
     */
    private void navigateToMain() {

        try {
            // The shared AndroidUtils ad is checked first, so a preloaded ad avoids both the
            // progress dialog and a network wait.
            if (AndroidUtils.interstitialAd != null && !fullscreen_start.equalsIgnoreCase("11")) {
                MyApplication.needToShow = true;
                AndroidUtils.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        MyApplication.needToShow = false;
                        AndroidUtils.loadInterstitial(getApplicationContext());
                        Intent intent = new Intent(StartActivity.this, MainActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        MyApplication.needToShow = false;

                        AndroidUtils.loadInterstitial(getApplicationContext());
                        Intent intent = new Intent(StartActivity.this, MainActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // The shared ad is nulled when it appears, leaving the slot empty until
                        // loadInterstitial is called again in the dismiss or failure callback.
                        AndroidUtils.interstitialAd = null;
                    }
                });
                AndroidUtils.interstitialAd.show(StartActivity.this);
            } else {
                // Reached when no shared ad exists or when the unit id is "11"; in the "11" case
                // this test fails too, and MainActivity opens directly.
                if (!fullscreen_start.equalsIgnoreCase("11") && ads_loading_flg.equalsIgnoreCase("1")) {
                    ProgressDialog progressDialog = new ProgressDialog(StartActivity.this);
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage("Showing Ads...");
                    progressDialog.show();
                    InterstitialAd.load(StartActivity.this, fullscreen_start, ConsentSDK.getAdRequest(StartActivity.this), new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    MyApplication.needToShow = false;
                                    AndroidUtils.loadInterstitial(getApplicationContext());
                                    Intent intent = new Intent(StartActivity.this, MainActivity.class);
                                    startActivity(intent);
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    MyApplication.needToShow = false;
                                    AndroidUtils.loadInterstitial(getApplicationContext());
                                    Intent intent = new Intent(StartActivity.this, MainActivity.class);
                                    startActivity(intent);
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                }
                            });

                            // Set just before show(), and cleared by either the dismiss or the
                            // show-failure callback.
                            MyApplication.needToShow = true;
                            interstitialAd.show(StartActivity.this);

                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            AndroidUtils.loadInterstitial(getApplicationContext());
                            Intent intent = new Intent(StartActivity.this, MainActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    // Immediate path: no dialog and no wait, just a loadInterstitial call and then
                    // MainActivity.
                    AndroidUtils.loadInterstitial(getApplicationContext());
                    Intent intent = new Intent(StartActivity.this, MainActivity.class);
                    startActivity(intent);
                }
            }
        } catch (Exception ex) {
            // Exceptions anywhere above still lead to MainActivity, so a failing ad step never
            // strands the user on this screen.
            AndroidUtils.loadInterstitial(getApplicationContext());
            Intent intent = new Intent(StartActivity.this, MainActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Back-press version of the same gate, but it reads fullscreen_exit and ads_loading_flg_all
     * instead of the start values and opens ExitActivity.
     */
    private void navigateToExit() {

        try {
            // The shared interstitial is the same AndroidUtils slot used by the start and settings
            // paths, so whichever path runs first uses it up.
            if (AndroidUtils.interstitialAd != null && !fullscreen_exit.equalsIgnoreCase("11")) {
                MyApplication.needToShow = true;
                AndroidUtils.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        MyApplication.needToShow = false;
                        AndroidUtils.loadInterstitial(getApplicationContext());
                        Intent intent = new Intent(StartActivity.this, ExitActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        MyApplication.needToShow = false;
                        AndroidUtils.loadInterstitial(getApplicationContext());
                        Intent intent = new Intent(StartActivity.this, ExitActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        AndroidUtils.interstitialAd = null;
                    }
                });
                AndroidUtils.interstitialAd.show(StartActivity.this);
            } else {
                // On-demand loading here depends on ads_loading_flg_all, not ads_loading_flg, so
                // the start and exit paths can be switched separately.
                if (!fullscreen_exit.equalsIgnoreCase("11") && ads_loading_flg_all.equalsIgnoreCase("1")) {
                    ProgressDialog progressDialog = new ProgressDialog(StartActivity.this);
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage("Showing Ads...");
                    progressDialog.show();
                    // Requests a fresh interstitial with the exit unit id; the consent-aware
                    // request comes from ConsentSDK.getAdRequest, as on the other paths.
                    InterstitialAd.load(StartActivity.this, fullscreen_exit, ConsentSDK.getAdRequest(StartActivity.this), new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    MyApplication.needToShow = false;
                                    AndroidUtils.loadInterstitial(getApplicationContext());
                                    Intent intent = new Intent(StartActivity.this, ExitActivity.class);
                                    startActivity(intent);
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    MyApplication.needToShow = false;

                                    AndroidUtils.loadInterstitial(getApplicationContext());
                                    Intent intent = new Intent(StartActivity.this, ExitActivity.class);
                                    startActivity(intent);
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                }
                            });

                            MyApplication.needToShow = true;
                            interstitialAd.show(StartActivity.this);

                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            AndroidUtils.loadInterstitial(getApplicationContext());
                            Intent intent = new Intent(StartActivity.this, ExitActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    // When the exit ad is turned off or not loadable, ExitActivity opens straight
                    // away.
                    AndroidUtils.loadInterstitial(getApplicationContext());
                    Intent intent = new Intent(StartActivity.this, ExitActivity.class);
                    startActivity(intent);
                }
            }
        } catch (Exception ex) {
            AndroidUtils.loadInterstitial(getApplicationContext());
            Intent intent = new Intent(StartActivity.this, ExitActivity.class);
            startActivity(intent);
        }
    }


    /**
     * Replaces default back handling; super is never called, so this activity is not finished here
     * and ExitActivity is opened on top of it.
     */
    @Override
    public void onBackPressed() {
        navigateToExit();
    }

    @Override
    protected void onDestroy() {
        // Releases the ad currently on screen before the activity is torn down; shownNativeAd is
        // null if no ad ever finished loading.
        if (shownNativeAd != null) {
            shownNativeAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Asset views must be registered on the NativeAdView before loadNativeAds runs, because
     * populateNativeAdView reads them through the view's getters.
     */
    private void initNativeAdvanceAds() {
        nativeAdView = findViewById(R.id.ad_view);
        // The asset views are searched inside nativeAdView rather than across the whole activity,
        // so they must be children of R.id.ad_view in the layout.
        nativeAdView.setMediaView(nativeAdView.findViewById(R.id.ad_media));


        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_icon));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
        loadNativeAds();

    }

    private void loadNativeAds() {

        // The logo is hidden while the ad loads, and shown again only if the load fails; INVISIBLE
        // keeps its space, so the layout does not shift.
        findViewById(R.id.ivLogo).setVisibility(View.INVISIBLE);

        // Video in native ads starts with sound on, since muted start is turned off.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        // Ad unit id comes from LauncherActivity.nativeid_start, and the request goes through
        // ConsentSDK.getAdRequest, the same as the interstitials.
        adLoader = new AdLoader.Builder(this, nativeid_start)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // On failure the logo comes back, and flNativeAds stays GONE, so the
                        // screen shows the logo instead of an empty ad frame.
                        findViewById(R.id.ivLogo).setVisibility(View.VISIBLE);
                    }
                })
                .withNativeAdOptions(adOptions)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // Only an ad delivered after the loader has finished is displayed; one
                        // that arrives while isLoading() is still true is not shown.
                        if (adLoader.isLoading()) {
                            // The AdLoader is still loading ads.
                            // Expect more adLoaded or onAdFailedToLoad callbacks.
                        } else {
                            // The previous ad is destroyed before the reference is replaced, so at
                            // most one native ad is held by this activity at a time.
                            if (shownNativeAd != null) shownNativeAd.destroy();
                            shownNativeAd = nativeAd;
                            // The container is made visible before binding, so the filled view
                            // appears together with its content.
                            flNativeAds.setVisibility(View.VISIBLE);
                            populateNativeAdView(nativeAd, nativeAdView);
                        }
                    }
                }).build();
        adLoader.loadAd(ConsentSDK.getAdRequest(this));
    }

    /**
     * The casts require the layout's headline and body to be TextViews, the call-to-action a
     * Button, the icon an ImageView, and the stars a RatingBar; any other type throws
     * ClassCastException here.
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        MediaContent mediaContent = nativeAd.getMediaContent();
        VideoController videoController = mediaContent.getVideoController();

        videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        NativeAd.Image icon = nativeAd.getIcon();
        // Optional assets that are missing are made INVISIBLE rather than GONE, so the ad keeps
        // the same layout whether or not an icon is present.
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // getStarRating returns a Double that may be null; only a present rating is converted to
        // float for the RatingBar.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // Advertiser text is optional, like the icon and rating, and is hidden without collapsing
        // its space when absent.
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // The ad is attached to the view after all assets are filled in, so the view is registered
        // with the finished content.
        adView.setNativeAd(nativeAd);
    }

}
