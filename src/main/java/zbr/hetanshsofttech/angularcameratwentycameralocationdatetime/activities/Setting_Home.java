/*
 * Runs a settings screen with back, share, rate and privacy buttons, an optional VPN button and a
 * native ad panel. Back and VPN taps first try to show a fullscreen interstitial ad. They use the
 * preloaded ad held in AndroidUtils if one exists, else they load one on demand behind a progress
 * dialog when a LauncherActivity flag is "1", else they show none. Each path then reloads the
 * shared interstitial and either finishes or opens ActivityConnectionDetails for request code 100.
 * That screen's result sets AndroidUtils.isVpnConnected and, when connected, requests a fresh
 * native ad. MyApplication.needToShow is set true just before a fullscreen ad is shown and false
 * once it is dismissed or fails to show.
 */
package zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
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
import com.bradaza.hydraclient.activity.ActivityConnectionDetails;

import java.util.ArrayList;
import java.util.List;

import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.R;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.dialogs.RateDialog;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.utils.AndroidUtils;

public class Setting_Home extends AppCompatActivity {
    /**
     * Time of the last accepted share tap, in SystemClock.elapsedRealtime milliseconds; share()
     * ignores taps within one second of it.
     */
    private long mLastClickTime = 0;
    ImageView ivPrivacy,ivShare,ivRate,ivBack,vpn;
    /**
     * Kept as a field so the loaded-ad callback can ask it isLoading(); each loadNativeAds call
     * replaces it with a new loader.
     */
    private AdLoader adLoader;
    private FrameLayout flNativeAds;
    /**
     * The same view is reused for every native ad: its asset views are registered once in
     * initNativeAdvanceAds and filled in by populateNativeAdView.
     */
    public NativeAdView nativeAdView;
    /** The native ad on screen, destroyed when another replaces it or the screen goes. */
    private NativeAd shownNativeAd;
    private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or they would return null.
        setContentView(R.layout.activity_setting_home);
        ivBack=findViewById(R.id.ivBack);
        ivShare=findViewById(R.id.ivShare);
        ivRate=findViewById(R.id.ivRate);
        ivPrivacy=findViewById(R.id.ivPrivacy);
        vpn=findViewById(R.id.vpn);
        flNativeAds = findViewById(R.id.flNativeAds);
        // Hidden so no empty ad frame shows; onNativeAdLoaded makes it visible once an ad arrives.
        flNativeAds.setVisibility(View.GONE);
        // Called after flNativeAds is assigned, since the native ad load callback writes to it.
        initNativeAdvanceAds();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The VPN button is visible only when LauncherActivity.hasMatch is true and v_btn equals
        // "1", ignoring case. INVISIBLE, unlike GONE, keeps its space in the layout.
        if (LauncherActivity.hasMatch==true){
            if (LauncherActivity.v_btn.equalsIgnoreCase("1")){
                vpn.setVisibility(View.VISIBLE);
            }else {
                vpn.setVisibility(View.INVISIBLE);
            }
        }else{
            vpn.setVisibility(View.INVISIBLE);
        }
        vpn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // First branch: a preloaded shared interstitial exists and
                    // fullscreen_home_setting is not "11", so that ad is shown right away.
                    if (AndroidUtils.interstitialAd != null && !LauncherActivity.fullscreen_home_setting.equalsIgnoreCase("11")) {
                        MyApplication.needToShow = true;
                        // Dismissal and failure to show lead to the same steps: clear needToShow,
                        // start preloading the next shared interstitial, then open the connection
                        // screen with the native and fullscreen ids from LauncherActivity.
                        AndroidUtils.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                MyApplication.needToShow = false;
                                AndroidUtils.loadInterstitial(getApplicationContext());
                                Intent intent=new Intent(Setting_Home.this, ActivityConnectionDetails.class);
                                intent.putExtra("NativeVpnid",LauncherActivity.nativeid_v);
                                intent.putExtra("fullscreen_Vpn",LauncherActivity.fullscreen_v);
                                // Request code 100 is the only one onActivityResult acts on.
                                startActivityForResult(intent,100);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                MyApplication.needToShow = false;
                                AndroidUtils.loadInterstitial(getApplicationContext());
                                Intent intent=new Intent(Setting_Home.this, ActivityConnectionDetails.class);
                                intent.putExtra("NativeVpnid",LauncherActivity.nativeid_v);
                                intent.putExtra("fullscreen_Vpn",LauncherActivity.fullscreen_v);
                                startActivityForResult(intent,100);
                            }

                            // The shared reference is cleared once the ad shows, so the same ad
                            // object is never shown twice. The next one comes from the
                            // loadInterstitial call in the dismiss or failure callback.
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                AndroidUtils.interstitialAd = null;
                            }
                        });
                        AndroidUtils.interstitialAd.show(Setting_Home.this);

                    } else if (!LauncherActivity.fullscreen_home_setting.equalsIgnoreCase("11") && LauncherActivity.ads_loading_flg.equalsIgnoreCase("1")) {
                        // Second branch: no preloaded ad, but fullscreen_home_setting is not "11"
                        // and ads_loading_flg is "1", so an ad is loaded now. The dialog cannot be
                        // cancelled, which blocks further taps until a load callback dismisses it.
                        ProgressDialog progressDialog = new ProgressDialog(Setting_Home.this);
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage("Showing Ads...");
                        progressDialog.show();
                        // fullscreen_home_setting is passed as the ad unit id, and the request
                        // comes from ConsentSDK.getAdRequest.
                        InterstitialAd.load(Setting_Home.this, LauncherActivity.fullscreen_home_setting, ConsentSDK.getAdRequest(Setting_Home.this), new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        MyApplication.needToShow = false;
                                        AndroidUtils.loadInterstitial(getApplicationContext());
                                        Intent intent=new Intent(Setting_Home.this, ActivityConnectionDetails.class);
                                        intent.putExtra("NativeVpnid",LauncherActivity.nativeid_v);
                                        intent.putExtra("fullscreen_Vpn",LauncherActivity.fullscreen_v);
                                        startActivityForResult(intent,100);
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when fullscreen content failed to show.
                                        MyApplication.needToShow = false;
                                        AndroidUtils.loadInterstitial(getApplicationContext());
                                        Intent intent=new Intent(Setting_Home.this, ActivityConnectionDetails.class);
                                        intent.putExtra("NativeVpnid",LauncherActivity.nativeid_v);
                                        intent.putExtra("fullscreen_Vpn",LauncherActivity.fullscreen_v);
                                        startActivityForResult(intent,100);
                                    }

                                    // Nothing to clear here, because this ad lives only in the
                                    // callback and never in AndroidUtils.interstitialAd.
                                    @Override
                                    public void onAdShowedFullScreenContent() {

                                    }});

                                // needToShow is raised only after a successful load, immediately
                                // before the ad is shown.
                                MyApplication.needToShow = true;
                                interstitialAd.show(Setting_Home.this);
                                // The isShowing check means dismiss is only called while the
                                // dialog is still up.
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }

                            // A failed load still leads to the connection screen without an ad, so
                            // the user is not left waiting behind the dialog.
                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                // Handle the error
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                AndroidUtils.loadInterstitial(getApplicationContext());
                                Intent intent=new Intent(Setting_Home.this, ActivityConnectionDetails.class);
                                intent.putExtra("NativeVpnid",LauncherActivity.nativeid_v);
                                intent.putExtra("fullscreen_Vpn",LauncherActivity.fullscreen_v);
                                startActivityForResult(intent,100);
                            }
                        });

                    } else {
                        // Third branch: no ad is shown, but the shared interstitial is still
                        // refreshed before the connection screen opens.
                        AndroidUtils.loadInterstitial(getApplicationContext());
                        Intent intent=new Intent(Setting_Home.this, ActivityConnectionDetails.class);
                        intent.putExtra("NativeVpnid",LauncherActivity.nativeid_v);
                        intent.putExtra("fullscreen_Vpn",LauncherActivity.fullscreen_v);
                        startActivityForResult(intent,100);
                    }
                }
                catch (Exception e)
                {
                    // Any exception thrown while choosing or starting an ad ends the same way as
                    // the no-ad branch. Exceptions thrown later inside the asynchronous ad
                    // callbacks are not caught here.
                    AndroidUtils.loadInterstitial(getApplicationContext());
                    Intent intent=new Intent(Setting_Home.this, ActivityConnectionDetails.class);
                    intent.putExtra("NativeVpnid",LauncherActivity.nativeid_v);
                    intent.putExtra("fullscreen_Vpn",LauncherActivity.fullscreen_v);
                    startActivityForResult(intent,100);
                }
            }
        });
        // Share, rate and privacy each delegate to a private method below.
        ivShare.setOnClickListener(view -> share());
        ivRate.setOnClickListener(view -> rate());
        ivPrivacy.setOnClickListener(view -> privacy());
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the VPN screen's request code is handled. The "isConnect" boolean extra defaults to
        // false when it is absent.
        if (requestCode == 100){
            AndroidUtils.isVpnConnected=data.getBooleanExtra("isConnect",false);
            // A connected result requests a new native ad, which replaces the one on screen
            // through onNativeAdLoaded.
            if (AndroidUtils.isVpnConnected)
                loadNativeAds();
        }
    }

    @Override
    protected void onDestroy() {
        // Only the ad currently shown needs destroying here, because earlier ones were destroyed
        // when they were replaced.
        if (shownNativeAd != null) {
            shownNativeAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Uses the same three-way ad choice as the VPN button, but every path ends in finish() instead
     * of opening a screen. The on-demand branch checks ads_loading_flg_all rather than
     * ads_loading_flg. The ivBack button also routes here.
     */
    @Override
    public void onBackPressed() {
        try {
            if (AndroidUtils.interstitialAd != null && !LauncherActivity.fullscreen_home_setting.equalsIgnoreCase("11")) {
                MyApplication.needToShow = true;
                AndroidUtils.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        MyApplication.needToShow = false;
                        AndroidUtils.loadInterstitial(getApplicationContext());
                        finish();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        MyApplication.needToShow = false;
                        AndroidUtils.loadInterstitial(getApplicationContext());
                        finish();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        AndroidUtils.interstitialAd = null;
                    }
                });
                // The activity stays open while the ad is up; finish() runs only from the dismiss
                // or failure callback.
                AndroidUtils.interstitialAd.show(this);

            } else if (!LauncherActivity.fullscreen_home_setting.equalsIgnoreCase("11") && LauncherActivity.ads_loading_flg_all.equalsIgnoreCase("1")) {
                // On-demand load path for back navigation. As in the VPN case, the non-cancellable
                // dialog stays up until the load succeeds or fails.
                ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Showing Ads...");
                progressDialog.show();
                InterstitialAd.load(this, LauncherActivity.fullscreen_home_setting, ConsentSDK.getAdRequest(this), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                MyApplication.needToShow = false;
                                AndroidUtils.loadInterstitial(getApplicationContext());
                                finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                MyApplication.needToShow = false;
                                AndroidUtils.loadInterstitial(getApplicationContext());
                                finish();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {

                            }
                        });

                        MyApplication.needToShow = true;
                        interstitialAd.show(Setting_Home.this);
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        AndroidUtils.loadInterstitial(getApplicationContext());
                        // A failed load still closes the screen, so back navigation never stalls
                        // on ads.
                        finish();
                    }
                });

            } else {
                // No ad is shown, but the shared interstitial is refreshed before closing.
                AndroidUtils.loadInterstitial(getApplicationContext());
                finish();
            }
        }
        catch (Exception e)
        {
            // Any synchronous exception while handling the ad still closes the screen.
            AndroidUtils.loadInterstitial(getApplicationContext());
            finish();
        }
    }

    private void share() {
        // Debounce example: a tap at 5000 ms then one at 5600 ms gives 600 < 1000, so the second
        // is ignored. A tap at 6100 ms gives 1100, which passes, and 6100 becomes the new
        // mLastClickTime.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        Intent share_intent = new Intent(android.content.Intent.ACTION_SEND);
        share_intent.setType("text/plain");
        // The share text combines the app name from resources with a store page link built from
        // this app's package name.
        String shareSubText = "Try this awesome application " + getResources().getString(R.string.app_name) + " .click the link to download now http://play.google.com/store/apps/details?id=" + getPackageName();
        share_intent.putExtra(android.content.Intent.EXTRA_TEXT, shareSubText);
        // A chooser asks the user to pick the target app every time rather than using a default.
        startActivity(Intent.createChooser(share_intent, "Share using"));
    }

    private void rate() {
        // The rating callback's body is empty, so this screen takes no action once a rating is
        // chosen.
        new RateDialog(this).show(rating -> {
        });
    }

    private void privacy() {
        Intent intent= new Intent(Setting_Home.this,Privacy_activity.class);
        startActivity(intent);
    }
    private void initNativeAdvanceAds() {
        // Each asset view is looked up inside ad_view and registered once. populateNativeAdView
        // reads them back through the getters, so these ids must exist in that view.
        nativeAdView = findViewById(R.id.ad_view);
        // Set the media view. Media content is the main asset in a custom native ad.
        nativeAdView.setMediaView(nativeAdView.findViewById(R.id.ad_media));

        // Register the view used for each individual asset.
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_icon));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
        // Requests the first native ad as soon as the views are registered.
        loadNativeAds();
    }

    private void loadNativeAds() {
        // Video native ads start with sound on.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        // Each call builds a new loader using LauncherActivity.nativeid_home_setting as the ad
        // unit id.
        adLoader = new AdLoader.Builder(this, LauncherActivity.nativeid_home_setting)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load only calls super. The panel stays hidden if no ad was ever
                        // shown, or keeps showing the previous ad.
                        super.onAdFailedToLoad(loadAdError);
                    }
                })
                .withNativeAdOptions(adOptions)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // An ad that arrives while the loader still reports loading is neither
                        // shown nor stored.
                        if (!adLoader.isLoading()) {
                            // The previous ad is destroyed before the reference moves, so
                            // shownNativeAd holds the one ad on screen.
                            if (shownNativeAd != null) shownNativeAd.destroy();
                            shownNativeAd = nativeAd;
                            // The panel is made visible before it is filled so the ad view is on
                            // screen when setNativeAd registers it.
                            flNativeAds.setVisibility(View.VISIBLE);
                            populateNativeAdView(nativeAd, nativeAdView);
                        }
                    }
                })
                .build();
        adLoader.loadAd(ConsentSDK.getAdRequest(this));
    }

    /**
     * Fills the reused ad view from one NativeAd. Headline, body and call-to-action text are set
     * directly. Icon, star rating and advertiser are each shown only when present and set
     * INVISIBLE when null. setNativeAd runs last so the populated views are what get tied to the
     * ad.
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // Some assets are guaranteed to be in every NativeAd.
        MediaContent mediaContent = nativeAd.getMediaContent();
        // The video callback only forwards onVideoEnd to super, so video end changes nothing on
        // screen.
        mediaContent.getVideoController().setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        NativeAd.Image icon = nativeAd.getIcon();
        // A missing icon is hidden with INVISIBLE, so the headline and other views keep their
        // layout positions.
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        // The rating arrives as a Double and is converted with floatValue for the RatingBar, for
        // example 4.5 becomes 4.5f.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        // A missing advertiser name is hidden, which also clears any text left from a previous ad.
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd);
    }
}
