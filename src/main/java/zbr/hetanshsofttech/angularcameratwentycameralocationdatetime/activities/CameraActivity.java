/*
 * Runs a camera screen that is set up only after permissions are granted, and then lays itself out
 * by the intent's "action" extra: a compass camera, a GPS camera with a map snapshot, or the
 * default angular camera with stamps, sensors and location. Most button taps go through one shared
 * click listener, which captures photos or videos, opens settings or the map behind an optional
 * interstitial ad, or cycles the focus, timer, grid and sound options of the more-panel. Each
 * capture is saved, exported to the gallery and shown as the gallery thumbnail. The lifecycle
 * callbacks start and stop the sensors, the date handler, the countdown and the location tracker.
 */
package zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalsabex.rapid.assistant.HeyMoon;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.melrario.angularcamera.databinding.ActivityCameraBinding;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.CameraUtils;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Engine;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Focus;
import com.otaliastudios.cameraview.controls.Grid;
import com.otaliastudios.cameraview.controls.Mode;

import java.io.File;

import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.R;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.compass.sensor.SensorsImpl;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.dialogs.Stamps;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.models.SavedLocation;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.ui.CameraBase;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.utils.AndroidUtils;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.utils.Counter;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.utils.FileManager;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.utils.LocationTracker;

public class CameraActivity extends CameraBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stores this screen in the inherited activity field before any helper that may read it
        // runs.
        activity = this;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The binding must exist before setContentView and initUI, because both read its views.
        binding = ActivityCameraBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());
        initUI();
        // The camera and the action-specific layout are built only in onPermissionGranted, so
        // nothing camera-related runs until this request succeeds.
        requestPermission(permissions);
    }

    private void initUI() {
        counter = Counter.getInstance();

        // The selected state of the switch button is the mode flag: selected means video,
        // unselected means picture.
        binding.ivSwitch.setOnClickListener(view -> {
            view.setSelected(!view.isSelected());
            switchCameraMode(view.isSelected());
        });

        binding.ivFlip.setOnClickListener(view -> flipCamera());

        // This lambda is replaced by the setOnClickListener call on ivSettings further down, so
        // settings taps are handled by clickListener.
        binding.ivSettings.setOnClickListener(view -> navigateToSettings());

        binding.ivGallery.setOnClickListener(view -> onGalleryClick());

        binding.ivMap2.setOnClickListener(clickListener);
        binding.ivStamp.setOnClickListener(clickListener);
        binding.tvRatio.setOnClickListener(clickListener);
        binding.ivSettings.setOnClickListener(clickListener);
        binding.ivCapture.setOnClickListener(clickListener);
        binding.morePanel.ivFocus.setOnClickListener(clickListener);
        binding.morePanel.ivTimer.setOnClickListener(clickListener);
        binding.morePanel.ivGrid.setOnClickListener(clickListener);
        binding.morePanel.ivSound.setOnClickListener(clickListener);
    }

    private void initCamera() {
        // Binding the CameraView to this activity's lifecycle lets the view open and close the
        // camera by itself on resume and pause.
        binding.camera.setLifecycleOwner(this);
        binding.camera.addCameraListener(cameraListener);

        // The Camera2 engine is chosen only on Android 10 and later; older devices keep the
        // library's default engine.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.camera.setEngine(Engine.CAMERA2);
        }

        // Starts in picture mode and sets the matching capture icon, in step with the unselected
        // switch button.
        switchCameraMode(false);
        // Shutter sounds start off, which matches the sound toggle's initial inactive state.
        binding.camera.setPlaySounds(false);
    }

    private void performAction() {
        // A missing extra falls back to ANGULAR_CAMERA, so the default branch below also covers
        // any unknown value.
        action = getIntent().getIntExtra("action", ANGULAR_CAMERA);

        switch (action) {
            case COMPASS_CAMERA -> {
                // The compass layout uses sensors but never starts a location tracker.
                initSensor();

                binding.compass.setVisibility(View.VISIBLE);
                binding.topPanel.setVisibility(View.GONE);
                binding.overlay1.parentPanel.setVisibility(View.GONE);
                binding.overlay2.parentPanel.setVisibility(View.GONE);
            }
            case GPS_CAMERA -> {
                // The GPS layout passes true so the tracker also drives the embedded map; it never
                // creates sensors, so sensors stays unset for onResume and onPause.
                startTracker(true);

                binding.compass.setVisibility(View.GONE);
                binding.ivStamp.setVisibility(View.GONE);
                binding.gps.parentPanel.setVisibility(View.VISIBLE);
                binding.overlay1.parentPanel.setVisibility(View.GONE);
                binding.overlay2.parentPanel.setVisibility(View.GONE);
            }
            default -> {
                // The default angular layout uses all three: the stamp overlay, the sensors and a
                // tracker without a map.
                updateStamp();
                initSensor();
                startTracker(false);

                binding.compass.setVisibility(View.GONE);
                binding.ivMap2.setVisibility(View.GONE);
            }
        }
    }

    private void initSensor() {
        sensors = new SensorsImpl(this);
        sensors.setSensorsCallback(sensorsCallback);
    }

    private void switchCameraMode(boolean checked) {
        // The mode is set before the icon is refreshed, because updateCaptureButton reads the
        // camera's current mode.
        binding.camera.setMode(checked ? Mode.VIDEO : Mode.PICTURE);
        updateCaptureButton();
    }

    private void updateCaptureButton() {
        // Three cases: video mode while recording shows the pause icon, video mode while idle
        // shows the record icon, and picture mode shows the photo icon.
        binding.ivCapture.setImageResource(binding.camera.isVideoMode()
                ? binding.camera.isTakingVideo() ? R.drawable.record_pause : R.drawable.bt_video_capture
                : R.drawable.bt_photo_capture);
    }

    private void flipCamera() {
        // Toggles between the two facings; any facing other than BACK switches to BACK.
        if (binding.camera.getFacing() == Facing.BACK) {
            binding.camera.setFacing(Facing.FRONT);
        } else {
            binding.camera.setFacing(Facing.BACK);
        }
    }

    private void loadThumbnail() {
        // Loads the first entry from FileManager at 80 px; if the load fails, the white_10 color
        // is shown in its place.
        String path = FileManager.getInstance().getFirstUri();
        Glide.with(this)
                .load(path)
                .override(80)
                .error(R.color.white_10)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.ivGallery);
    }

    @SuppressLint("SetTextI18n")
    private void startCounter() {
        // The text is reset before the view appears so that no time from a previous recording
        // flashes on screen.
        binding.tvTimer.setText("00:00:00");
        binding.tvTimer.setVisibility(View.VISIBLE);
        // counterListener gets each elapsed value and rewrites the timer text.
        counter.start(counterListener);
    }

    @SuppressLint("SetTextI18n")
    private void stopCounter() {
        binding.tvTimer.setVisibility(View.GONE);
        binding.tvTimer.setText("00:00:00");
        counter.stop();
    }

    /**
     * Every branch except the GPS settings toggle ends by hiding the more-panel, so choosing an
     * option closes it.
     */
    private final View.OnClickListener clickListener = view -> {
        int id = view.getId();
        if (id == binding.ivCapture.getId()) {
            // With no timer set (count 0) the capture runs at once.
            if (count == 0) {
                onCameraCaptureClick();
            } else {
                // Delayed capture: timerRunnable counts down from count once a second, so count 3
                // captures after 3000 ms. A tap during the countdown starts it again.
                countdown = count;
                timerHandler.removeCallbacks(timerRunnable);
                timerHandler.postDelayed(timerRunnable, 1000L);
            }
        } else if (id == binding.tvRatio.getId()) {
            onRatioClick();
        } else if (id == binding.ivSettings.getId()) {
            // Settings opens the settings screen only in the angular camera; in the GPS camera it
            // toggles the more-panel; in the compass camera it only hides that panel.
            if (action == ANGULAR_CAMERA) {
                navigateToSettings();
            } else if (action == GPS_CAMERA) {
                binding.morePanel.parentPanel.setVisibility(binding.morePanel.parentPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                // Returns early so the hide step at the end does not undo the toggle just made.
                return;
            }
        } else if (id == binding.ivStamp.getId()) {
            showStamp();
        } else if (id == binding.ivMap2.getId()) {
            navigateToMap();
        } else if (id == binding.morePanel.ivFocus.getId()) {
            changeCameraFocus();
        } else if (id == binding.morePanel.ivTimer.getId()) {
            changeTimer();
        } else if (id == binding.morePanel.ivGrid.getId()) {
            changeGrid();
        } else if (id == binding.morePanel.ivSound.getId()) {
            changeCameraSound();
        }

        binding.morePanel.parentPanel.setVisibility(View.GONE);
    };

    private void changeCameraFocus() {
        // The activated state is the focus flag: on the first tap it is inactive, so the view
        // becomes active and the focus is set to AUTO; the next tap sets LOCKED.
        boolean checked = binding.morePanel.ivFocus.isActivated();
        binding.morePanel.ivFocus.setActivated(!checked);
        binding.camera.setFocus(!checked ? Focus.AUTO : Focus.LOCKED);
    }

    // Cycles the capture delay: off -> 3s -> 5s -> off.
    private void changeTimer() {
        // The label is chosen from the old count before count changes, e.g. count 0 gives the
        // label "3s", then count becomes 3.
        binding.morePanel.ivTimer.setText(count == 0 ? "3s" : count == 3 ? "5s" : "Timer");
        count = count == 0 ? 3 : count == 3 ? 5 : 0;
        binding.morePanel.ivTimer.setActivated(count != 0);
    }

    private void changeGrid() {
        // Each tap advances one step: OFF, then 3x3, then 4x4, then PHI, then back to OFF, setting
        // the label and the activated state to match.
        switch (binding.camera.getGrid()) {
            case OFF -> {
                binding.camera.setGrid(Grid.DRAW_3X3);
                binding.morePanel.ivGrid.setActivated(true);
                binding.morePanel.ivGrid.setText(R.string.grid_3);
            }
            case DRAW_3X3 -> {
                binding.camera.setGrid(Grid.DRAW_4X4);
                binding.morePanel.ivGrid.setActivated(true);
                binding.morePanel.ivGrid.setText(R.string.grid_4);
            }
            case DRAW_4X4 -> {
                binding.camera.setGrid(Grid.DRAW_PHI);
                binding.morePanel.ivGrid.setActivated(true);
                binding.morePanel.ivGrid.setText(R.string.grid_phi);
            }
            case DRAW_PHI -> {
                binding.camera.setGrid(Grid.OFF);
                binding.morePanel.ivGrid.setActivated(false);
                binding.morePanel.ivGrid.setText(R.string.grid);
            }
        }
    }

    private void changeCameraSound() {
        // The camera's own sound setting is the source of truth here, and the toggle's activated
        // state just mirrors it.
        boolean checked = binding.camera.getPlaySounds();
        binding.camera.setPlaySounds(!checked);
        binding.morePanel.ivSound.setActivated(!checked);
    }

    private void showStamp() {
        // The stamp dialog cannot be dismissed by cancelling, and updateStamp runs as its callback
        // to redraw the overlay.
        Stamps.getInstance().cancellable(false).show(getSupportFragmentManager(), this::updateStamp);
    }

    private void navigateToSettings() {

        try {
            // If an ad was preloaded into the shared AndroidUtils field, it is shown first;
            // settings opens only after the ad is dismissed or fails to show.
            if (AndroidUtils.interstitialAd != null && !LauncherActivity.fullscreen_camera.equalsIgnoreCase("11")) {
                // needToShow stays true while the ad is on screen and is cleared in both closing
                // callbacks.
                MyApplication.needToShow = true;
                AndroidUtils.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        MyApplication.needToShow = false;
                        // Requests a new ad for the shared field, since the one just shown has
                        // been used up.
                        AndroidUtils.loadInterstitial(getApplicationContext());
                        startActivity(new Intent(CameraActivity.this, SettingsActivity.class));
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        MyApplication.needToShow = false;
                        AndroidUtils.loadInterstitial(getApplicationContext());
                        startActivity(new Intent(CameraActivity.this, SettingsActivity.class));
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Clears the shared field as soon as the ad appears, so no other screen
                        // tries to show the same ad again.
                        AndroidUtils.interstitialAd = null;
                    }
                });
                AndroidUtils.interstitialAd.show(CameraActivity.this);
            } else if (!LauncherActivity.fullscreen_camera.equalsIgnoreCase("11") && LauncherActivity.ads_loading_flg_all.equalsIgnoreCase("1")) {
                ProgressDialog progressDialog = new ProgressDialog(CameraActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Showing Ads...");
                progressDialog.show();

                // The ad unit id passed here is the same fullscreen_camera value that was checked
                // above.
                InterstitialAd.load(CameraActivity.this, LauncherActivity.fullscreen_camera, ConsentSDK.getAdRequest(CameraActivity.this), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                MyApplication.needToShow = false;
                                AndroidUtils.loadInterstitial(getApplicationContext());
                                startActivity(new Intent(CameraActivity.this, SettingsActivity.class));
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                MyApplication.needToShow = false;
                                AndroidUtils.loadInterstitial(getApplicationContext());
                                startActivity(new Intent(CameraActivity.this, SettingsActivity.class));
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {

                            }
                        });
                        MyApplication.needToShow = true;
                        interstitialAd.show(CameraActivity.this);
                        // The dialog is closed only after show has been called, so the camera
                        // screen is never left open between the load and the ad.
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                        AndroidUtils.loadInterstitial(getApplicationContext());
                        startActivity(new Intent(CameraActivity.this, SettingsActivity.class));
                    }
                });
            } else {
                // With ads turned off, settings opens at once, and a preload is still requested
                // for later.
                AndroidUtils.loadInterstitial(getApplicationContext());
                startActivity(new Intent(this, SettingsActivity.class));
            }
        } catch (Exception e) {
            // Any exception in the ad paths falls back to opening settings directly.
            AndroidUtils.loadInterstitial(getApplicationContext());
            startActivity(new Intent(this, SettingsActivity.class));
        }
    }

    /**
     * Follows the same three ad paths as navigateToSettings, but opens MapActivity through
     * launcher so that the picked location comes back.
     */
    private void navigateToMap() {
        try {
            if (AndroidUtils.interstitialAd != null && !LauncherActivity.fullscreen_camera.equalsIgnoreCase("11")) {
                MyApplication.needToShow = true;
                AndroidUtils.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        MyApplication.needToShow = false;
                        AndroidUtils.loadInterstitial(getApplicationContext());
                        Intent intent = new Intent(CameraActivity.this, MapActivity.class);
                        // Launching through the result launcher, rather than startActivity, lets a
                        // picked location reach savedLocation.
                        launcher.launch(intent);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        MyApplication.needToShow = false;
                        AndroidUtils.loadInterstitial(getApplicationContext());
                        Intent intent = new Intent(CameraActivity.this, MapActivity.class);
                        launcher.launch(intent);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        AndroidUtils.interstitialAd = null;
                    }
                });
                AndroidUtils.interstitialAd.show(CameraActivity.this);
            } else if (!LauncherActivity.fullscreen_camera.equalsIgnoreCase("11") && LauncherActivity.ads_loading_flg_all.equalsIgnoreCase("1")) {
                ProgressDialog progressDialog = new ProgressDialog(CameraActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Showing Ads...");
                progressDialog.show();

                InterstitialAd.load(CameraActivity.this, LauncherActivity.fullscreen_camera, ConsentSDK.getAdRequest(CameraActivity.this), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                MyApplication.needToShow = false;
                                AndroidUtils.loadInterstitial(getApplicationContext());
                                Intent intent = new Intent(CameraActivity.this, MapActivity.class);
                                launcher.launch(intent);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                MyApplication.needToShow = false;
                                AndroidUtils.loadInterstitial(getApplicationContext());
                                Intent intent = new Intent(CameraActivity.this, MapActivity.class);
                                launcher.launch(intent);
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {

                            }
                        });
                        MyApplication.needToShow = true;
                        interstitialAd.show(CameraActivity.this);
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                        AndroidUtils.loadInterstitial(getApplicationContext());
                        Intent intent = new Intent(CameraActivity.this, MapActivity.class);
                        launcher.launch(intent);
                    }
                });
            } else {
                AndroidUtils.loadInterstitial(getApplicationContext());
                Intent intent = new Intent(this, MapActivity.class);
                launcher.launch(intent);
            }
        } catch (Exception e) {
            // Any exception opens the map without an ad.
            AndroidUtils.loadInterstitial(getApplicationContext());
            Intent intent = new Intent(this, MapActivity.class);
            launcher.launch(intent);
        }
    }

    /**
     * Registered as a field initializer, so registration happens while the activity is being
     * created, before it is started, which the Activity Result API requires.
     */
    private final ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        // Only an OK result with data replaces savedLocation; a cancelled map screen keeps the
        // earlier location.
        if (result != null && result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                savedLocation = (SavedLocation) data.getSerializableExtra("location");
            }
        }
    });

    private void startTracker(boolean shouldHasMap) {
        // A new tracker is created on each call, with observer receiving its location and map
        // events.
        tracker = new LocationTracker(this).observer(observer);

        // Only the GPS camera passes true: it gets a fixed hybrid map at zoom 18 with every
        // control, gesture and marker turned off, hosted in the gps panel's fragment.
        if (shouldHasMap) {
            SupportMapFragment fragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(binding.gps.map.getId());

            tracker.setZoom(18.0F).setMapType(GoogleMap.MAP_TYPE_HYBRID)
                    .isCompassEnable(false).isGestureEnable(false).isZoomControlVisible(false)
                    .isMarkerEnable(false).isMyLocationEnable(false).isMyLocationButtonEnable(false)
                    .setSupportMapFragment(fragment);
        }

        // If GPS is off, the tracker is not started; the alert dialog is shown instead.
        if (tracker.isGPSEnabled()) {
            tracker.start();
        } else {
            tracker.showGPSAlertDialog();
        }
    }

    private final LocationTracker.LocationTrackerObserver observer = new LocationTracker.LocationTrackerObserver() {
        @Override
        public void onLocationChanged(double latitude, double longitude) {
            // Each new fix refreshes the location text through setLocation.
            setLocation();
        }

        @Override
        public void onMapLoaded() {
            // Guards against a map event that arrives after the tracker or its map is gone.
            if (tracker == null || tracker.getMap() == null) return;
            // The live map is swapped for a still bitmap of itself once it has loaded, so the
            // panel shows a fixed image.
            tracker.getMap().snapshot(bitmap -> {
                binding.gps.ivMap.setImageBitmap(bitmap);
                binding.gps.ivMap.setVisibility(View.VISIBLE);
                binding.gps.map.setVisibility(View.GONE);
            });
        }
    };

    /**
     * The update is posted to the UI thread, so the counter callback may fire on any thread
     * without touching views off it.
     */
    private final Counter.CounterListener counterListener = elapsed -> runOnUiThread(() -> binding.tvTimer.setText(getTimeInMinSecFormat(elapsed)));

    private final CameraListener cameraListener = new CameraListener() {
        @Override
        public void onCameraOpened(@NonNull CameraOptions options) {
            super.onCameraOpened(options);
        }

        @Override
        public void onCameraClosed() {
            super.onCameraClosed();
        }

        @Override
        public void onCameraError(@NonNull CameraException exception) {
            super.onCameraError(exception);
        }

        @Override
        public void onPictureTaken(@NonNull final PictureResult result) {
            super.onPictureTaken(result);
            // The file is named by epoch milliseconds inside FileManager's save folder, e.g.
            // 1700000000000.jpg.
            String path = FileManager.getInstance().getSaveDir(CameraActivity.this) + File.separator + System.currentTimeMillis() + ".jpg";
            // writeToFile saves the bytes asynchronously; savedFile in the callback is null or
            // missing on failure, and that case is passed to FileManager as null.
            CameraUtils.writeToFile(result.getData(), new File(path), savedFile -> {
                FileManager.exportPhotoToGallery(path);
                FileManager.getInstance().add(savedFile != null && savedFile.exists() ? savedFile : null);
                // Refreshes the thumbnail only after the write has finished, so the newest file is
                // the one shown.
                loadThumbnail();
            });
        }

        @Override
        public void onVideoTaken(@NonNull VideoResult result) {
            super.onVideoTaken(result);
            // Recording has ended, so the icon goes back from pause to record.
            updateCaptureButton();
            FileManager.exportVideoToGallery(result.getFile().getPath());
            // A missing output file is passed to FileManager as null, the same way as a failed
            // photo write.
            FileManager.getInstance().add(result.getFile().exists() ? result.getFile() : null);
            loadThumbnail();
        }

        @Override
        public void onOrientationChanged(int orientation) {
            super.onOrientationChanged(orientation);
        }

        @Override
        public void onAutoFocusStart(@NonNull PointF point) {
            super.onAutoFocusStart(point);
        }

        @Override
        public void onAutoFocusEnd(boolean successful, @NonNull PointF point) {
            super.onAutoFocusEnd(successful, point);
        }

        @Override
        public void onZoomChanged(float newValue, @NonNull float[] bounds, @Nullable PointF[] fingers) {
            super.onZoomChanged(newValue, bounds, fingers);
        }

        @Override
        public void onExposureCorrectionChanged(float newValue, @NonNull float[] bounds, @Nullable PointF[] fingers) {
            super.onExposureCorrectionChanged(newValue, bounds, fingers);
        }

        @Override
        public void onVideoRecordingStart() {
            super.onVideoRecordingStart();
            // The icon switches to pause only when recording has really started, not when the
            // button is tapped.
            updateCaptureButton();
            startCounter();
        }

        @Override
        public void onVideoRecordingEnd() {
            super.onVideoRecordingEnd();
            // Hides and resets the timer text and stops the counter that startCounter began.
            stopCounter();
        }

        @Override
        public void onPictureShutter() {
            super.onPictureShutter();
        }
    };

    @Override
    public void onPermissionGranted() {
        // The camera is set up before performAction so that the mode-specific panels are applied
        // to a ready view.
        initCamera();
        performAction();
    }

    @Override
    public void onPermissionDenied() {
        // On denial, only a toast is shown; the camera, sensors and tracker are never set up.
        toast("Please allow permissions to use this feature");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the status bar again on each resume, because returning from another screen can
        // bring it back.
        HeyMoon.ui().hideStatusBar(getWindow());
        // Reloads the thumbnail and the location on each resume, so a capture or a location picked
        // on the map screen shows up right away.
        loadThumbnail();
        setLocation();
        // Only the angular camera runs the date handler, and onPause removes it under the same
        // check.
        if (action == ANGULAR_CAMERA) {
            startDateHandler();
        }
        // Sensors exist only in the compass and angular layouts, and before permission is granted
        // they do not exist at all, hence the null check here and in onPause.
        if (sensors != null) {
            sensors.start();
        }
    }

    @Override
    protected void onPause() {
        // Stops what onResume started, in the same order, before the base class pauses.
        if (action == ANGULAR_CAMERA) {
            removeDateHandler();
        }
        if (sensors != null) {
            sensors.stop();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // A delayed capture still counting down and a tracker still waiting for a fix end here.
        timerHandler.removeCallbacks(timerRunnable);
        // The tracker is created only in the GPS and angular layouts, so it may be null here.
        if (tracker != null) {
            tracker.stop();
        }
        super.onDestroy();
    }
}
