/*
 * Lets the user pick how the camera formats its unit, GPS, azimuth, date/time, storage and note
 * values. Each row opens the Format dialog with its group number. When the dialog completes,
 * updateUI re-reads every value from Preferences and looks up its label. A native ad is requested
 * in onCreate and appears only once one arrives. shownNativeAd holds it until a newer ad replaces
 * it or onDestroy frees it. Back runs the same interstitial flow as the other screens, using the
 * fullscreen_setting unit.
 */
package zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.melrario.angularcamera.databinding.ActivitySettingsBinding;

import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.R;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.dialogs.Format;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.ui.Preferences;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.utils.AndroidUtils;

/**
 * Camera settings: one row each for unit, GPS, azimuth, date/time, storage and note. A tap on a
 * row opens the Format dialog for that group (actions 0 to 5); when it completes the row shows the
 * stored choice again. Back runs the interstitial flow with fullscreen_setting.
 */
public class SettingsActivity extends AppCompatActivity {

    private ActivitySettingsBinding binding;
    /**
     * Kept as a field so the loaded callback can ask the loader whether it is still loading.
     */
    private AdLoader adLoader;
    /** The native ad on screen, destroyed when another replaces it or the screen goes. */
    private NativeAd shownNativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is hidden before the layout is inflated and set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The ad container starts hidden; only onNativeAdLoaded makes it visible.
        binding.flNativeAds.setVisibility(View.GONE);
        initNativeAdvanceAds();

        binding.ivBack.setOnClickListener(v -> onBackPressed());
        // The numbers 0 to 5 tell Format which setting the dialog edits. They follow the same
        // order as the rows filled in updateUI.
        setRow(binding.tvUnitTypeTitle, binding.tvUnitType, 0);
        setRow(binding.tvGPSTitle, binding.tvGPS, 1);
        setRow(binding.tvAzimuthTitle, binding.tvAzimuth, 2);
        setRow(binding.tvDateTimeTitle, binding.tvDate, 3);
        setRow(binding.tvStorageTitle, binding.tvStorage, 4);
        setRow(binding.tvNoteTitle, binding.tvNote, 5);
        // The rows get their current values at start, before any dialog has run.
        updateUI();
    }

    /**
     * The title and the value of a row both open the dialog of that row's group.
     */
    private void setRow(View title, View value, int action) {
        View.OnClickListener listener = v -> showFormat(action);
        title.setOnClickListener(listener);
        value.setOnClickListener(listener);
    }

    private void showFormat(int action) {
        Format format = new Format(this);
        format.setAction(action);
        // updateUI is the completion callback, so the row text changes only after the dialog
        // stores a choice.
        format.show(this::updateUI);
    }

    /**
     * Each stored format is an index into its string array, as the Format dialog stores it.
     */
    private void updateUI() {
        // A stored index at or past the array's length would throw here, so each Preferences value
        // and its array must stay in step.
        binding.tvUnitType.setText(getResources().getStringArray(R.array.format_units)[Preferences.getUnitFormat(this)]);
        binding.tvGPS.setText(getResources().getStringArray(R.array.format_gps)[Preferences.getGPSFormat(this)]);
        binding.tvAzimuth.setText(getResources().getStringArray(R.array.format_azimuth)[Preferences.getAzimuthFormat(this)]);
        binding.tvDate.setText(getResources().getStringArray(R.array.format_date_time)[Preferences.getDateTimeFormat(this)]);
        binding.tvStorage.setText(getResources().getStringArray(R.array.format_storage)[Preferences.getStorageFormat(this)]);
        // The note is shown as the stored text itself, not as an index into an array.
        binding.tvNote.setText(Preferences.getNoteString(this));
    }

    @Override
    protected void onDestroy() {
        // shownNativeAd is still null when no ad ever loaded.
        if (shownNativeAd != null) {
            shownNativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        try {
            // The cached shared interstitial is shown unless fullscreen_setting equals "11",
            // ignoring case.
            if (AndroidUtils.interstitialAd != null && !LauncherActivity.fullscreen_setting.equalsIgnoreCase("11")) {
                // needToShow stays true from here until one of the two closing callbacks lowers
                // it.
                MyApplication.needToShow = true;
                AndroidUtils.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        MyApplication.needToShow = false;
                        // The next shared interstitial is requested before the screen closes, for
                        // later screens to use.
                        AndroidUtils.loadInterstitial(getApplicationContext());
                        finish();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        MyApplication.needToShow = false;
                        AndroidUtils.loadInterstitial(getApplicationContext());
                        finish();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // The shared ad is cleared once shown, so it is not shown a second time.
                        AndroidUtils.interstitialAd = null;
                    }
                });
                AndroidUtils.interstitialAd.show(this);

            } else if (!LauncherActivity.fullscreen_setting.equalsIgnoreCase("11") && LauncherActivity.ads_loading_flg_all.equalsIgnoreCase("1")) {
                ProgressDialog progressDialog = new ProgressDialog(this);
                // The non-cancellable dialog blocks input until the load callback dismisses it.
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Showing Ads...");
                progressDialog.show();
                InterstitialAd.load(this, LauncherActivity.fullscreen_setting, ConsentSDK.getAdRequest(this), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                MyApplication.needToShow = false;
                                AndroidUtils.loadInterstitial(getApplicationContext());
                                finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                MyApplication.needToShow = false;
                                AndroidUtils.loadInterstitial(getApplicationContext());
                                finish();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {

                            }
                        });

                        // needToShow is set just before show(), after the load has succeeded.
                        MyApplication.needToShow = true;
                        interstitialAd.show(SettingsActivity.this);
                        // The isShowing check skips dismissing a dialog that has already closed.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // A failed load still refreshes the shared ad, then leaves without showing
                        // anything.
                        AndroidUtils.loadInterstitial(getApplicationContext());
                        finish();
                    }
                });

            } else {
                AndroidUtils.loadInterstitial(getApplicationContext());
                finish();
            }
        } catch (Exception e) {
            // Any exception from the ad code ends in the same refresh-and-finish as the plain
            // path.
            AndroidUtils.loadInterstitial(getApplicationContext());
            finish();
        }
    }

    /**
     * The asset views are registered once before the first load. This layout has no media view.
     * The container stays GONE until an ad arrives.
     */
    private void initNativeAdvanceAds() {
        NativeAdView nativeAdView = binding.adView;
        nativeAdView.setHeadlineView(binding.adHeadline);
        nativeAdView.setBodyView(binding.adBody);
        nativeAdView.setCallToActionView(binding.adCallToAction);
        nativeAdView.setIconView(binding.adIcon);
        nativeAdView.setStarRatingView(binding.adStars);
        nativeAdView.setAdvertiserView(binding.adAdvertiser);
        loadNativeAds();
    }

    private void loadNativeAds() {
        // Video in the native ad starts with sound on.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        // nativeid_setting serves as the native ad unit id.
        adLoader = new AdLoader.Builder(this, LauncherActivity.nativeid_setting)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load only reaches the base class. The container stays GONE.
                        super.onAdFailedToLoad(loadAdError);
                    }
                })
                .withNativeAdOptions(adOptions)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // The ad is used only when the loader reports it is no longer loading.
                        // Otherwise the delivered ad is neither shown nor kept.
                        if (!adLoader.isLoading()) {
                            // The previous ad is destroyed before the field is overwritten, so no
                            // reference to it is lost while it still holds resources.
                            if (shownNativeAd != null) shownNativeAd.destroy();
                            shownNativeAd = nativeAd;
                            binding.flNativeAds.setVisibility(View.VISIBLE);
                            populateNativeAdView(nativeAd, binding.adView);
                        }
                    }
                })
                .build();
        adLoader.loadAd(ConsentSDK.getAdRequest(this));
    }

    /**
     * Icon, rating and advertiser are set INVISIBLE when missing, so the card size stays stable.
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // Headline, body and call-to-action are set without null checks, unlike the three optional
        // assets below.
        binding.adHeadline.setText(nativeAd.getHeadline());
        binding.adBody.setText(nativeAd.getBody());
        binding.adCallToAction.setText(nativeAd.getCallToAction());
        NativeAd.Image icon = nativeAd.getIcon();
        if (icon == null) {
            binding.adIcon.setVisibility(View.INVISIBLE);
        } else {
            binding.adIcon.setImageDrawable(icon.getDrawable());
            binding.adIcon.setVisibility(View.VISIBLE);
        }
        if (nativeAd.getStarRating() == null) {
            binding.adStars.setVisibility(View.INVISIBLE);
        } else {
            // getStarRating returns a Double, which the rating bar takes as a float.
            binding.adStars.setRating(nativeAd.getStarRating().floatValue());
            binding.adStars.setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            binding.adAdvertiser.setVisibility(View.INVISIBLE);
        } else {
            binding.adAdvertiser.setText(nativeAd.getAdvertiser());
            binding.adAdvertiser.setVisibility(View.VISIBLE);
        }
        // The ad is attached after every asset view is filled, so the view it is registered on
        // already shows its content.
        adView.setNativeAd(nativeAd);
    }
}
