/*
 * Shows the user's saved photos or videos in a two-tab list and opens a preview screen for a
 * tapped item. The file list comes from the FileManager singleton. setRecyclerview rebuilds the
 * adapter on every tab tap and every resume, and the photos field remembers the last tab across
 * those calls. Opening a preview and leaving the screen both try a full-screen interstitial first:
 * the cached one in AndroidUtils.interstitialAd, or else one loaded on the spot behind a blocking
 * dialog. The real action runs from the ad's dismiss or failure callback or from a fallback
 * branch, and MyApplication.needToShow is raised before an ad is shown and cleared when it ends.
 */
package zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.melrario.angularcamera.databinding.ActivityCreationBinding;

import java.util.ArrayList;

import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.R;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.adapters.CreationAdapter;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.utils.AndroidUtils;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.utils.FileManager;

public class CreationActivity extends AppCompatActivity {
    private ActivityCreationBinding binding;
    private CreationAdapter adapter;
    /**
     * Current tab: true for photos, false for videos. onResume passes it back to setRecyclerview,
     * and the preview intents send it as the "type" extra, so it must follow the last tab tapped.
     */
    private boolean photos = true;
    /**
     * Kept in a field so onDestroy can release the banner; it is null until loadBanner creates it.
     */
    AdView adView;
    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = ActivityCreationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initUI();
        // This only highlights the photo tab. The list is first filled by onResume, which always
        // follows onCreate and uses the initial photos value of true.
        updateButton(0);
        loadBanner();
    }

    private void initUI() {
        // The back arrow goes through the overridden onBackPressed below, so it may show an
        // interstitial before the screen closes.
        binding.ivBack.setOnClickListener(v -> onBackPressed());
        // Each tab both highlights itself and reloads the list for its media type.
        binding.tvPhoto.setOnClickListener(v -> {
            updateButton(0);
            setRecyclerview(true);
        });
        binding.tvVideo.setOnClickListener(v -> {
            updateButton(1);
            setRecyclerview(false);
        });
    }

    /**
     * Tab 0 is photos and tab 1 is videos; any other value leaves both unactivated. For example,
     * updateButton(1) sets tvPhoto inactive and tvVideo active.
     */
    private void updateButton(int tab) {
        binding.tvPhoto.setActivated(tab == 0);
        binding.tvVideo.setActivated(tab == 1);
    }

    private void setRecyclerview(boolean isPhoto) {
        photos = isPhoto;
        // The list is fetched fresh on every call, so files added or removed elsewhere appear on
        // the next tab tap or resume.
        ArrayList<String> files = FileManager.getInstance().getFiles(isPhoto);
        // The warning is visible only when the list is empty.
        binding.tvWarn.setVisibility(files.size() > 0 ? View.GONE : View.VISIBLE);
        // A new adapter replaces the old one each time, and the click listener is attached to that
        // new adapter.
        adapter = new CreationAdapter(files);
        binding.rv.setAdapter(adapter);
        adapter.setListener(position -> navigateToPreview(position));
    }

    /**
     * Opens PreviewActivity with the tapped position as "preview" and the current tab as "type",
     * but tries to show an interstitial first. The intent is started from the ad callbacks or from
     * a fallback branch, so the preview opens after the ad ends, fails to show or fails to load.
     */
    private void navigateToPreview(int selecetdPosition) {
        try {
            // First path: a cached interstitial exists and fullscreen_creation is not "11"
            // (compared case-insensitively), so the cached ad is shown at once.
            if (AndroidUtils.interstitialAd != null && !LauncherActivity.fullscreen_creation.equalsIgnoreCase("11")) {
                MyApplication.needToShow = true;
                AndroidUtils.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        MyApplication.needToShow = false;
                        AndroidUtils.loadInterstitial(getApplicationContext());
                        Intent intent = new Intent(CreationActivity.this, PreviewActivity.class);
                        intent.putExtra("preview", selecetdPosition);
                        // photos is read from the field when this callback runs, not when the item
                        // was tapped.
                        intent.putExtra("type", photos);
                        startActivity(intent);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        MyApplication.needToShow = false;
                        AndroidUtils.loadInterstitial(getApplicationContext());
                        Intent intent = new Intent(CreationActivity.this, PreviewActivity.class);
                        intent.putExtra("preview", selecetdPosition);
                        intent.putExtra("type", photos);
                        startActivity(intent);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        AndroidUtils.interstitialAd = null;
                    }
                });
                AndroidUtils.interstitialAd.show(CreationActivity.this);
            } else {

                // Reached with no cached ad, or with fullscreen_creation equal to "11". An ad is
                // loaded now only when fullscreen_creation is not "11" and ads_loading_flg_all is
                // "1", using fullscreen_creation as the ad unit id; otherwise the preview opens
                // directly.
                if (!LauncherActivity.fullscreen_creation.equalsIgnoreCase("11")) {
                    if (LauncherActivity.ads_loading_flg_all.equalsIgnoreCase("1")) {
                        // The dialog cannot be cancelled, so it blocks input while the ad loads.
                        // It is held in a one-element final array that the anonymous callbacks
                        // read.
                        final ProgressDialog[] progressDialog = {new ProgressDialog(CreationActivity.this)};
                        progressDialog[0].setCancelable(false);
                        progressDialog[0].setMessage("Showing Ads...");
                        progressDialog[0].show();
                        InterstitialAd.load(CreationActivity.this, LauncherActivity.fullscreen_creation, ConsentSDK.getAdRequest(CreationActivity.this), new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {
                                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        MyApplication.needToShow = false;
                                        AndroidUtils.loadInterstitial(getApplicationContext());
                                        Intent intent = new Intent(CreationActivity.this, PreviewActivity.class);
                                        intent.putExtra("preview", selecetdPosition);
                                        intent.putExtra("type", photos);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        MyApplication.needToShow = false;
                                        AndroidUtils.loadInterstitial(getApplicationContext());
                                        Intent intent = new Intent(CreationActivity.this, PreviewActivity.class);
                                        intent.putExtra("preview", selecetdPosition);
                                        intent.putExtra("type", photos);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {

                                    }
                                });
                                // Raised just before showing; the dismiss and failure callbacks
                                // above clear it again.
                                MyApplication.needToShow = true;

                                interstitialAd.show(CreationActivity.this);
                                // The dialog is closed right after show is called, while the ad
                                // may still be on screen.
                                if (progressDialog[0].isShowing()) {
                                    progressDialog[0].dismiss();
                                }
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                if (progressDialog[0].isShowing()) {
                                    progressDialog[0].dismiss();
                                }
                                AndroidUtils.loadInterstitial(getApplicationContext());
                                Intent intent = new Intent(CreationActivity.this, PreviewActivity.class);
                                intent.putExtra("preview", selecetdPosition);
                                intent.putExtra("type", photos);
                                startActivity(intent);
                            }
                        });
                    } else {
                        AndroidUtils.loadInterstitial(getApplicationContext());
                        Intent intent = new Intent(CreationActivity.this, PreviewActivity.class);
                        intent.putExtra("preview", selecetdPosition);
                        intent.putExtra("type", photos);
                        startActivity(intent);
                    }
                } else {
                    AndroidUtils.loadInterstitial(getApplicationContext());
                    Intent intent = new Intent(CreationActivity.this, PreviewActivity.class);
                    intent.putExtra("preview", selecetdPosition);
                    intent.putExtra("type", photos);
                    startActivity(intent);
                }
            }
        } catch (Exception ignored) {
            // Any exception thrown while setting up or showing the ad still leads to the preview.
            AndroidUtils.loadInterstitial(getApplicationContext());
            Intent intent = new Intent(CreationActivity.this, PreviewActivity.class);
            intent.putExtra("preview", selecetdPosition);
            intent.putExtra("type", photos);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list for the last selected tab. This also fills it the first time after
        // onCreate and refreshes it when returning from PreviewActivity.
        setRecyclerview(photos);
    }

    @Override
    protected void onDestroy() {
        // Releases the banner before the activity goes away; the null check covers a banner that
        // was never created.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    private void loadBanner() {
        // Creates the banner in code inside ad_view_container, using banner_creation from
        // LauncherActivity as the ad unit id.
        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(LauncherActivity.banner_creation);
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        View adLayout = findViewById(R.id.layADs);
        // layADs gets the banner's height in pixels, so the reserved space matches the ad. For a
        // 50 dp banner at densityDpi 420, convertDpToPixel gives 50 × 420 / 160 = 131.25, stored
        // as 131.
        adLayout.getLayoutParams().height = (int) convertDpToPixel(adSize.getHeight(), this);
        adView.loadAd(ConsentSDK.getAdRequest(this));
    }

    /**
     * Computes an anchored adaptive banner size for the full screen width in dp, and the ads
     * library picks the height for the current orientation. On a screen 1080 pixels wide with
     * density 2.625, adWidth is 1080 / 2.625 ≈ 411 dp after the int cast truncates.
     */
    private AdSize getAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Scales dp by densityDpi relative to DENSITY_DEFAULT (160). At 160 dpi the value is unchanged
     * and at 480 dpi it is tripled; the result is not rounded.
     */
    static public float convertDpToPixel(float dp, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return dp * ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    @Override
    public void onBackPressed() {
        try {
            if (AndroidUtils.interstitialAd != null && !LauncherActivity.fullscreen_creation.equalsIgnoreCase("11")) {
                // Raised before the cached ad is shown; the dismiss and failure callbacks clear it
                // before finishing.
                MyApplication.needToShow = true;
                AndroidUtils.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        MyApplication.needToShow = false;
                        AndroidUtils.loadInterstitial(getApplicationContext());
                        CreationActivity.this.finish();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError e) {
                        MyApplication.needToShow = false;
                        AndroidUtils.loadInterstitial(getApplicationContext());
                        CreationActivity.this.finish();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Same as in navigateToPreview: the shared cached ad is dropped once it is
                        // on screen.
                        AndroidUtils.interstitialAd = null;
                    }
                });
                AndroidUtils.interstitialAd.show(CreationActivity.this);
            }
            else
            {
                // Same branch order as in navigateToPreview. An ad is loaded now only when
                // fullscreen_creation is not "11" and ads_loading_flg_all is "1"; otherwise the
                // activity finishes immediately.
                if (!LauncherActivity.fullscreen_creation.equalsIgnoreCase("11")) {
                    if (LauncherActivity.ads_loading_flg_all.equalsIgnoreCase("1")) {
                        final ProgressDialog[] progressDialog = {new ProgressDialog(CreationActivity.this)};
                        progressDialog[0].setCancelable(false);
                        progressDialog[0].setMessage("Showing Ads...");
                        progressDialog[0].show();
                        InterstitialAd.load(CreationActivity.this, LauncherActivity.fullscreen_creation, ConsentSDK.getAdRequest(CreationActivity.this), new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {
                                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        MyApplication.needToShow = false;
                                        AndroidUtils.loadInterstitial(getApplicationContext());
                                        CreationActivity.this.finish();
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError e) {
                                        MyApplication.needToShow = false;
                                        AndroidUtils.loadInterstitial(getApplicationContext());
                                        CreationActivity.this.finish();
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {

                                    }
                                });
                                // Raised only when the freshly loaded ad is about to show. A load
                                // failure never sets it.
                                MyApplication.needToShow = true;

                                interstitialAd.show(CreationActivity.this);
                                // The blocking dialog is dismissed whether the ad then stays up or
                                // fails to show.
                                if (progressDialog[0].isShowing()) {
                                    progressDialog[0].dismiss();
                                }
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                // A load failure closes the dialog and finishes at once without an
                                // ad.
                                if (progressDialog[0].isShowing()) {
                                    progressDialog[0].dismiss();
                                }
                                AndroidUtils.loadInterstitial(getApplicationContext());
                                CreationActivity.this.finish();
                            }
                        });
                    }
                    else
                    {
                        AndroidUtils.loadInterstitial(getApplicationContext());
                        CreationActivity.this.finish();
                    }
                } else {
                    AndroidUtils.loadInterstitial(getApplicationContext());
                    CreationActivity.this.finish();
                }

            }
        } catch (Exception ignored) {
            // Any exception in the ad flow still finishes the activity, so back always closes the
            // screen through this path.
            AndroidUtils.loadInterstitial(getApplicationContext());
            CreationActivity.this.finish();
        }
    }
}
