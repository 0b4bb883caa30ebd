/*
 * Shows a fullscreen home screen with four buttons and an adaptive banner ad. Each camera button
 * and the creation button pass through an interstitial-ad gate before starting CameraActivity,
 * with the chosen mode as an extra, or CreationActivity. The gate takes one of three paths: show
 * the ad already held in AndroidUtils.interstitialAd, load a fresh one behind a progress dialog,
 * or navigate at once. An exception anywhere in the gate also leads to direct navigation.
 * MyApplication.needToShow is raised before an ad is shown and lowered when it is dismissed or
 * fails to show, and every path that navigates first calls AndroidUtils.loadInterstitial to
 * request the next cached ad.
 */
package zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.melrario.angularcamera.databinding.ActivityMainBinding;

import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.R;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.ui.CameraBase;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.utils.AndroidUtils;

public class MainActivity extends AppCompatActivity {

    private ActivityMainBinding binding;
    private FrameLayout adContainerView;
    /**
     * Banner view kept in a field so onDestroy can release it; it stays null until loadBanner
     * runs.
     */
    AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The binding must be inflated and set as content before initUI and loadBanner, because
        // both read views from it: initUI through the binding, loadBanner through findViewById.
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initUI();

        loadBanner();

    }

    private void initUI() {
        // Back from the top panel uses plain back handling, with no ad gate.
        binding.topPanel.ivBack.setOnClickListener(v->onBackPressed());
        binding.ivCompassCamera.setOnClickListener(v->{
            // The camera mode is passed unchanged to CameraActivity as the "action" extra.
            navigateToCamera(CameraBase.COMPASS_CAMERA);
        });

        binding.ivGPSCamera.setOnClickListener(v->{
            navigateToCamera(CameraBase.GPS_CAMERA);
        });

        binding.ivAngularCamera.setOnClickListener(v->{
            navigateToCamera(CameraBase.ANGULAR_CAMERA);
        });

        binding.ivCreation.setOnClickListener(v->{
            navigateToCreation();
        });
    }

    /**
     * Chooses the ad path from shared static state. If an ad is cached and fullscreen_main is not
     * "11" (ignoring case), that ad is shown. If nothing is cached but fullscreen_main is not "11"
     * and ads_loading_flg is "1", a new ad is loaded first. Otherwise the camera starts directly.
     * For example, with no cached ad, fullscreen_main "x" and ads_loading_flg "0", the else branch
     * runs and CameraActivity opens immediately.
     */
    private void navigateToCamera(int action) {


        try {

            // equalsIgnoreCase throws if fullscreen_main is null; the catch block below then
            // navigates directly.
            if (AndroidUtils.interstitialAd != null && !LauncherActivity.fullscreen_main.equalsIgnoreCase("11")) {

                MyApplication.needToShow = true;

                // The callback must be attached before show(). Navigation happens only inside it,
                // so the camera opens after the ad closes or fails, not while it is on screen.
                AndroidUtils.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {

                        MyApplication.needToShow = false;

                        AndroidUtils.loadInterstitial(getApplicationContext());

                        Intent intent = new Intent(MainActivity.this, CameraActivity.class);
                        intent.putExtra("action", action);
                        startActivity(intent);

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {

                        MyApplication.needToShow = false;

                        AndroidUtils.loadInterstitial(getApplicationContext());

                        Intent intent = new Intent(MainActivity.this, CameraActivity.class);
                        intent.putExtra("action", action);
                        startActivity(intent);

                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Clears the shared slot once the ad is on screen so the same ad is not
                        // shown again. The callbacks stay attached to the ad object, so dismissal
                        // still arrives and refills the slot.
                        AndroidUtils.interstitialAd = null;
                    }
                });

                AndroidUtils.interstitialAd.show(MainActivity.this);

            } else if (!LauncherActivity.fullscreen_main.equalsIgnoreCase("11") && LauncherActivity.ads_loading_flg.equalsIgnoreCase("1")) {

                // The dialog cannot be cancelled, which blocks taps while the ad loads. It is
                // dismissed after show() on success, or before navigating on failure.
                ProgressDialog progressDialog = new ProgressDialog(MainActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Showing Ads...");
                progressDialog.show();


                    // Loads with the fullscreen_main unit id and the request built by ConsentSDK.
                    // The loaded ad is used once and never stored in AndroidUtils.interstitialAd.
                    InterstitialAd.load(MainActivity.this, LauncherActivity.fullscreen_main, ConsentSDK.getAdRequest(MainActivity.this),
                            new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {

                                            MyApplication.needToShow = false;

                                            AndroidUtils.loadInterstitial(getApplicationContext());

                                            Intent intent = new Intent(MainActivity.this, CameraActivity.class);
                                            intent.putExtra("action", action);
                                            startActivity(intent);

                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {

                                            MyApplication.needToShow = false;

                                            AndroidUtils.loadInterstitial(getApplicationContext());

                                            Intent intent = new Intent(MainActivity.this, CameraActivity.class);
                                            intent.putExtra("action", action);
                                            startActivity(intent);

                                        }

                                        // Nothing to clear here, because this ad was never placed
                                        // in the shared slot.
                                        @Override
                                        public void onAdShowedFullScreenContent() {

                                        }
                                    });

                                    // The flag is set just before show(); the dismiss or failure
                                    // callback above resets it.
                                    MyApplication.needToShow = true;
                                    interstitialAd.show(MainActivity.this);
                                    if (progressDialog.isShowing())
                                        progressDialog.dismiss();
                                }

                                @Override
                                public void onAdFailedToLoad(LoadAdError loadAdError) {

                                    if (progressDialog.isShowing())
                                        progressDialog.dismiss();


                                    AndroidUtils.loadInterstitial(getApplicationContext());

                                    Intent intent = new Intent(MainActivity.this, CameraActivity.class);
                                    intent.putExtra("action", action);
                                    startActivity(intent);
                                }
                            });

            }  else {

                // Even with no ad shown, a refill is requested so a later tap may find a cached
                // ad.
                AndroidUtils.loadInterstitial(getApplicationContext());

                Intent intent = new Intent(MainActivity.this, CameraActivity.class);
                intent.putExtra("action", action);
                startActivity(intent);

            }

        } catch (Exception e)
        {
            // A failure anywhere in the gate, such as a null flag string, falls back to plain
            // navigation.
            AndroidUtils.loadInterstitial(getApplicationContext());

            Intent intent = new Intent(MainActivity.this, CameraActivity.class);
            intent.putExtra("action", action);
            startActivity(intent);

        }


    }

    /**
     * Uses the same three-path gate as navigateToCamera, but starts CreationActivity with no
     * extras.
     */
    private void navigateToCreation() {

        try {

            if (AndroidUtils.interstitialAd != null && !LauncherActivity.fullscreen_main.equalsIgnoreCase("11")) {

                MyApplication.needToShow = true;

                AndroidUtils.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {

                        MyApplication.needToShow = false;

                        AndroidUtils.loadInterstitial(getApplicationContext());

                        Intent intent = new Intent(MainActivity.this, CreationActivity.class);
                        startActivity(intent);

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {

                        MyApplication.needToShow = false;

                        AndroidUtils.loadInterstitial(getApplicationContext());

                        Intent intent = new Intent(MainActivity.this, CreationActivity.class);
                        startActivity(intent);

                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        AndroidUtils.interstitialAd = null;
                    }
                });

                AndroidUtils.interstitialAd.show(MainActivity.this);

            } else if (!LauncherActivity.fullscreen_main.equalsIgnoreCase("11") && LauncherActivity.ads_loading_flg.equalsIgnoreCase("1")) {

                ProgressDialog progressDialog = new ProgressDialog(MainActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Showing Ads...");
                progressDialog.show();


                    InterstitialAd.load(MainActivity.this, LauncherActivity.fullscreen_main, ConsentSDK.getAdRequest(MainActivity.this),
                            new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {

                                            MyApplication.needToShow = false;

                                            AndroidUtils.loadInterstitial(getApplicationContext());
                                            Intent intent = new Intent(MainActivity.this, CreationActivity.class);
                                            startActivity(intent);

                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {

                                            MyApplication.needToShow = false;

                                            AndroidUtils.loadInterstitial(getApplicationContext());

                                            Intent intent = new Intent(MainActivity.this, CreationActivity.class);
                                            startActivity(intent);

                                        }

                                        @Override
                                        public void onAdShowedFullScreenContent() {

                                        }
                                    });

                                    MyApplication.needToShow = true;
                                    interstitialAd.show(MainActivity.this);
                                    if (progressDialog.isShowing())
                                        progressDialog.dismiss();
                                }

                                @Override
                                public void onAdFailedToLoad(LoadAdError loadAdError) {

                                    if (progressDialog.isShowing())
                                        progressDialog.dismiss();



                                    AndroidUtils.loadInterstitial(getApplicationContext());

                                    Intent intent = new Intent(MainActivity.this, CreationActivity.class);
                                    startActivity(intent);
                                }
                            });


            } else {

                AndroidUtils.loadInterstitial(getApplicationContext());

                Intent intent = new Intent(MainActivity.this, CreationActivity.class);
                startActivity(intent);

            }

        } catch (Exception e)
        {
            AndroidUtils.loadInterstitial(getApplicationContext());

            Intent intent = new Intent(MainActivity.this, CreationActivity.class);
            startActivity(intent);

        }



    }



    @Override
    protected void onDestroy() {
        // The banner is destroyed before super.onDestroy while its container still exists; it is
        // null only if loadBanner never ran.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Creates the banner in code with the banner_main unit id and puts it in ad_view_container.
     * The container exists only after setContentView, which is why this runs after it in onCreate.
     */
    private void loadBanner() {
        adContainerView = findViewById(R.id.ad_view_container);

        adView = new AdView(this);
        adView.setAdUnitId(LauncherActivity.banner_main);

        adContainerView.addView(adView);

        // The size has to be set before loadAd; the adaptive size depends on the current screen
        // width.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(ConsentSDK.getAdRequest(this));
    }

    /**
     * Converts the display width from pixels to dp, as the adaptive banner API expects. For
     * example, 1080 px at density 2.75 gives 392.7, which the int cast truncates to 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
