/*
 * Drives the shared camera screen: the stamp overlays, the capture controls and what happens after
 * a capture. A handler loop refreshes the date-time text once a second. A separate countdown
 * handler fires a capture after a delay. The sensor callback either turns the compass or updates
 * the orientation text, throttled to about eight refreshes a second. setLocation reads the
 * LocationTracker and fills either the address panel or the coordinate overlay. Every method reads
 * binding without a null check, so a subclass must set binding (and action, tracker and
 * savedLocation as needed) before any of them runs.
 */
package zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.melrario.angularcamera.databinding.ActivityCameraBinding;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.R;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.activities.CreationActivity;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.activities.LauncherActivity;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.activities.MyApplication;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.activities.PreviewActivity;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.compass.interfaces.SensorsContract;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.compass.sensor.SensorsImpl;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.models.SavedLocation;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.utils.AndroidUtils;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.utils.Counter;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.utils.FileManager;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.utils.LocationTracker;

public abstract class CameraBase extends Base {
    /**
     * The 1:1 and 3:4 strings are used directly as ConstraintLayout dimensionRatio values, and all
     * three are shown as the ratio label.
     */
    public static final String RATIO_9_16 = "9:16", RATIO_1_1 = "1:1", RATIO_3_4 = "3:4";
    /**
     * onRatioClick cycles from this value, so it must hold one of the three constants or the click
     * does nothing.
     */
    private String aspect_ratio = RATIO_9_16;
    public ActivityCameraBinding binding;
    public SensorsImpl sensors;
    public LocationTracker tracker;
    public int action;
    public SavedLocation savedLocation;
    /**
     * Any action other than COMPASS_CAMERA sends rotation to the text overlays; only GPS_CAMERA
     * switches setLocation to the address panel.
     */
    public static final int COMPASS_CAMERA = 0, GPS_CAMERA = 1, ANGULAR_CAMERA = 2;
    public Counter counter;
    /**
     * Time of the last overlay refresh in onRotationChange, used for its 120 ms throttle.
     */
    private long prevMillis = 0;

    /**
     * Bound to the looper of the thread that builds the activity, so the runnable updates views on
     * that thread.
     */
    private final Handler handler = new Handler(Looper.myLooper());
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The stored index selects a pattern from the format_date_time array; an index past
            // the array's end throws.
            int format = Preferences.getDateTimeFormat(activity);
            String pattern = getResources().getStringArray(R.array.format_date_time)[format];
            // Locale.ROOT makes the formatted text independent of the device locale.
            String value = new SimpleDateFormat(pattern, Locale.ROOT).format(System.currentTimeMillis());
            // Visibility is re-read on every tick, so a changed date toggle shows within a second.
            binding.overlay2.tvDateTime.setVisibility(Preferences.getDate(activity) ? View.VISIBLE : View.GONE);
            binding.overlay2.tvDateTime.setText(getString(R.string.date_value, value));
            // Re-posting from inside run keeps the loop going indefinitely; only removeDateHandler
            // stops it.
            startDateHandler();
        }
    };


    /**
     * The first refresh comes one second after this call. Each call adds another posting, and
     * removeDateHandler clears every pending one.
     */
    public void startDateHandler() {
        handler.postDelayed(runnable, 1000);
    }

    public void removeDateHandler() {
        handler.removeCallbacks(runnable);
    }

    /**
     * countdown must be 1 or more when timerRunnable is posted, because the capture fires only
     * when the decrement lands exactly on zero; a start of 1 captures on the first tick.
     */
    public int count, countdown;
    public final Handler timerHandler = new Handler(Looper.myLooper());
    public final Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            // countdown is read before it is decremented, so a start of 3 shows "3", then "2", and
            // the third tick captures without ever showing "1". Each non-final tick re-posts itself
            // one second later. count, the chosen delay, stays for the next capture.
            String val = "" + countdown--;
            if (countdown == 0) {
                onCameraCaptureClick();
                // The counter panel is hidden only on the capturing tick and shown on all others.
                binding.counterPanel.parentPanel.setVisibility(View.GONE);
            } else {
                binding.counterPanel.parentPanel.setVisibility(View.VISIBLE);
                binding.counterPanel.tvCount.setText(val);
                timerHandler.postDelayed(timerRunnable, 1000);
            }
        }
    };

    /**
     * In video mode a click toggles recording. In picture mode it takes a snapshot. If the camera
     * is in neither mode, the click does nothing.
     */
    public void onCameraCaptureClick() {
        if (binding.camera.isVideoMode()) {
            if (binding.camera.isTakingVideo()) {
                binding.camera.stopVideo();
            } else {
                // Files are named by current millis in FileManager's save folder. In video mode
                // the same click starts or stops recording.
                String fileName = FileManager.getInstance().getSaveDir(this) + File.separator + System.currentTimeMillis() + ".mp4";
                binding.camera.takeVideoSnapshot(new File(fileName));
            }
        } else {
            if (binding.camera.isPictureMode()) {
                binding.camera.takePictureSnapshot();
            }
        }
    }

    /**
     * Cycles 9:16 → 3:4 → 1:1 → 9:16.
     */
    public void onRatioClick() {
        switch (aspect_ratio) {
            case RATIO_1_1:
                setAspectRatio(RATIO_9_16);
                break;
            case RATIO_9_16:
                setAspectRatio(RATIO_3_4);
                break;
            case RATIO_3_4:
                setAspectRatio(RATIO_1_1);
                break;
        }
    }

    /**
     * Always opens the creations list first. A preview is opened only when getFirstUri returns a
     * path, and every branch below, ad or not, ends by opening it. Its "type" extra is true when
     * the path has no ".mp4".
     */
    public void onGalleryClick() {
        final String path = FileManager.getInstance().getFirstUri();
        // A one-element array lets the load callback reach a dialog created after it, because
        // captured locals must be effectively final.
        final ProgressDialog[] progressDialog = {null};

        activity.startActivity(new Intent(activity, CreationActivity.class));
        if (path != null) {


            try {
                // A cached interstitial is used when one exists, unless fullscreen_camera equals
                // "11" ignoring case. That case falls through to the plain branch at the end,
                // which shows no ad.
                if (AndroidUtils.interstitialAd != null && !LauncherActivity.fullscreen_camera.equalsIgnoreCase("11")) {
                    // needToShow is set before the ad shows and is cleared by both the dismiss and
                    // the failure callback.
                    MyApplication.needToShow = true;
                    AndroidUtils.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {

                            MyApplication.needToShow = false;
                            // A replacement interstitial is requested before the preview opens, so
                            // a later click can find a cached ad.
                            AndroidUtils.loadInterstitial(getApplicationContext());
                            activity.startActivity(new Intent(activity, PreviewActivity.class).putExtra("preview", 0).putExtra("type", !path.contains(".mp4")));
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {

                            MyApplication.needToShow = false;

                            AndroidUtils.loadInterstitial(getApplicationContext());

                            activity.startActivity(new Intent(activity, PreviewActivity.class).putExtra("preview", 0).putExtra("type", !path.contains(".mp4")));
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // The shared cached ad is dropped once shown, so the next click cannot
                            // reuse it and waits for the newly requested one.
                            AndroidUtils.interstitialAd = null;
                        }
                    });
                    AndroidUtils.interstitialAd.show(this);

                } else {
                    // With no cached ad, one is loaded on demand only when ads_loading_flg_all is
                    // "1". A non-cancelable dialog blocks the screen while it loads.
                    if (!LauncherActivity.fullscreen_camera.equalsIgnoreCase("11") && LauncherActivity.ads_loading_flg_all.equalsIgnoreCase("1")) {
                        progressDialog[0] = new ProgressDialog(CameraBase.this);
                        progressDialog[0].setCancelable(false);
                        progressDialog[0].setMessage("Showing Ads...");
                        progressDialog[0].show();
                        // fullscreen_camera serves as the ad unit id, and ConsentSDK builds the
                        // request.
                        InterstitialAd.load(this, LauncherActivity.fullscreen_camera, ConsentSDK.getAdRequest(this), new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {

                                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {

                                        MyApplication.needToShow = false;
                                        AndroidUtils.loadInterstitial(getApplicationContext());

                                        activity.startActivity(new Intent(activity, PreviewActivity.class).putExtra("preview", 0).putExtra("type", !path.contains(".mp4")));
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {

                                        MyApplication.needToShow = false;

                                        AndroidUtils.loadInterstitial(getApplicationContext());

                                        activity.startActivity(new Intent(activity, PreviewActivity.class).putExtra("preview", 0).putExtra("type", !path.contains(".mp4")));
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {

                                    }
                                });

                                // The dialog is dismissed only after show is called, so the screen
                                // stays covered until the ad takes over.
                                MyApplication.needToShow = true;
                                interstitialAd.show(CameraBase.this);
                                if (progressDialog[0].isShowing()) {
                                    progressDialog[0].dismiss();
                                }

                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                // On load failure the dialog is closed and the preview still
                                // opens.
                                if (progressDialog[0].isShowing()) {
                                    progressDialog[0].dismiss();
                                }
                                AndroidUtils.loadInterstitial(getApplicationContext());
                                activity.startActivity(new Intent(activity, PreviewActivity.class).putExtra("preview", 0).putExtra("type", !path.contains(".mp4")));
                            }
                        });


                    } else {
                        // No ad is shown here, but one is still requested for later before the
                        // preview opens.
                        AndroidUtils.loadInterstitial(getApplicationContext());
                        activity.startActivity(new Intent(activity, PreviewActivity.class).putExtra("preview", 0).putExtra("type", !path.contains(".mp4")));
                    }
                }


            } catch (Exception e) {
                // Any exception on the ad path falls back to opening the preview, so the user
                // still reaches it.
                AndroidUtils.loadInterstitial(getApplicationContext());

                activity.startActivity(new Intent(activity, PreviewActivity.class).putExtra("preview", 0).putExtra("type", !path.contains(".mp4")));


            }
        }

    }

    /**
     * Records the ratio so the next onRatioClick continues from it. The cast requires the camera
     * view to sit in a ConstraintLayout.
     */
    public void setAspectRatio(String aspectRatio) {
        aspect_ratio = aspectRatio;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.camera.getLayoutParams();
        updateAttributes(aspectRatio, layoutParams);
    }


    /**
     * An unrecognised ratio string leaves both the params and the label unchanged, though layout
     * is still requested.
     */
    public void updateAttributes(String ratio, ConstraintLayout.LayoutParams layoutParams) {
        switch (ratio) {
            case RATIO_9_16:
                // no fixed ratio: the preview fills its constraints
                layoutParams.dimensionRatio = "0:0";
                binding.tvRatio.setText(ratio);
                break;
            case RATIO_3_4:
                // ConstraintLayout reads this as width:height, and it applies only when at least
                // one side is sized by constraints (0dp).
                layoutParams.dimensionRatio = RATIO_3_4;
                binding.tvRatio.setText(ratio);
                break;
            case RATIO_1_1:
                layoutParams.dimensionRatio = RATIO_1_1;
                binding.tvRatio.setText(ratio);
                break;

        }
        // Fields were changed in place on the existing params, so layout must be requested
        // explicitly for the view to re-measure.
        binding.camera.requestLayout();
    }

    /**
     * Preferences are read fresh on each call, so the method must be called again after settings
     * change. By default every item is shown except the note.
     */
    public void updateStamp() {
        binding.overlay2.tvLatitude.setVisibility(Preferences.getLatitude(this) ? View.VISIBLE : View.GONE);
        binding.overlay2.tvLongitude.setVisibility(Preferences.getLongitude(this) ? View.VISIBLE : View.GONE);
        binding.overlay2.tvAccuracy.setVisibility(Preferences.getAccuracy(this) ? View.VISIBLE : View.GONE);
        binding.overlay2.tvAltitude.setVisibility(Preferences.getAltitude(this) ? View.VISIBLE : View.GONE);
        binding.overlay2.tvAzimuth.setVisibility(Preferences.getAzimuth(this) ? View.VISIBLE : View.GONE);
        binding.overlay2.tvPitch.setVisibility(Preferences.getPitch(this) ? View.VISIBLE : View.GONE);
        binding.overlay2.tvRoll.setVisibility(Preferences.getRoll(this) ? View.VISIBLE : View.GONE);
        binding.overlay2.tvDateTime.setVisibility(Preferences.getDate(this) ? View.VISIBLE : View.GONE);
        binding.overlay2.tvNote.setVisibility(Preferences.getNote(this) ? View.VISIBLE : View.GONE);
    }

    public SensorsContract.SensorsCallback sensorsCallback = new SensorsContract.SensorsCallback() {

        @Override
        public void onRotationChange(float azimuth, float pitch, float roll) {
            // Maps angles from -360 upward into [0, 360); for example -30 becomes 330 and 390
            // becomes 30.
            azimuth = (azimuth + 360) % 360;
            if (action == COMPASS_CAMERA) {
                // The compass is updated on every event, without the throttle.
                binding.compass.updateRotation(azimuth);
            } else {
                long currentMillis = System.currentTimeMillis();
                // Events less than 120 ms after the last refresh are dropped. prevMillis moves
                // only when a refresh happens.
                if (currentMillis - prevMillis > 120) {
                    float finalPitch;
                    // Shifts pitch 90 toward zero from either side: 30 becomes -60, -30 becomes
                    // 60, and 0 becomes 90.
                    finalPitch = pitch > 0 ? pitch - 90 : pitch + 90;
                    int format = Preferences.getAzimuthFormat(activity);
                    String dir = "";
                    // Format 0 shows degrees plus direction text, 1 shows degrees only, and any
                    // other value shows direction text only.
                    if (format == 0) {
                        dir = getString(R.string.degree_value, azimuth) + " " + binding.compass.getDirectionText(azimuth);
                    } else {
                        if (format == 1) {
                            dir = getString(R.string.degree_value, azimuth);
                        } else {
                            dir = binding.compass.getDirectionText(azimuth);
                        }
                    }
                    binding.overlay1.tvDegree.setText(dir);
                    binding.overlay1.tvLeft.setText(getString(R.string.pitch_roll_value, finalPitch, roll));
                    binding.overlay1.tvRight.setText(getString(R.string.pitch_roll_value, finalPitch, roll));
                    binding.overlay2.tvPitch.setText(getString(R.string.pitch_value, finalPitch));
                    binding.overlay2.tvRoll.setText(getString(R.string.roll_value, roll));
                    binding.overlay2.tvAzimuth.setText(getString(R.string.azimuth_value, dir));
                    // The note text is refreshed here too, so a changed note appears at the next
                    // throttled refresh.
                    binding.overlay2.tvNote.setText(Preferences.getNoteString(activity));
                    prevMillis = currentMillis;
                }
            }
        }

        @Override
        public void onSensorsNotFound() {
            // Without sensors the screen cannot work; the only button closes the activity.
            new AlertDialog.Builder(activity).setTitle(R.string.error).setMessage(R.string.unable_to_init_sensor).setNegativeButton(R.string.ok, (dialog, which) -> finish()).create().show();
        }


        // The remaining sensor callbacks are ignored.
        @Override
        public void onMagneticFieldChange(float accuracy) {
        }

        @Override
        public void onLinearAccelerationChange(float x, float y, float z) {

        }

        @Override
        public void onAccuracyChanged(int accuracy) {
        }
    };

    /**
     * Hours are not wrapped, so 90000000 ms gives "25:00:00".
     */
    public String getTimeInMinSecFormat(long time) {
        // Hours, minutes left after whole hours, then seconds left after whole minutes. For
        // example, 125000 ms gives "00:02:05".
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(time), TimeUnit.MILLISECONDS.toMinutes(time) % 60, TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time)));
    }

    public void setLocation() {
        // With no tracker, coordinates fall back to 0; with no fix, altitude and accuracy below
        // also fall back to 0.
        double latitude = tracker != null ? tracker.getLatitude() : 0;
        double longitude = tracker != null ? tracker.getLongitude() : 0;
        if (action == GPS_CAMERA) {
            // The GPS camera shows the address panel and skips altitude and accuracy.
            setAddress(latitude, longitude);
        } else {
            double altitude = tracker != null && tracker.getLocation() != null ? tracker.getLocation().getAltitude() : 0;
            double accuracy = tracker != null && tracker.getLocation() != null ? tracker.getLocation().getAccuracy() : 0;
            int format = Preferences.getGPSFormat(this);
            // The GPS format goes to Location.convert, which accepts only 0 (degrees), 1
            // (degrees:minutes) and 2 (degrees:minutes:seconds); any other value throws
            // IllegalArgumentException.
            binding.overlay2.tvLatitude.setText(getString(R.string.latitude_value, Location.convert(latitude, format)));
            binding.overlay2.tvLongitude.setText(getString(R.string.longitude_value, Location.convert(longitude, format)));
            // Unit format 1 shows altitude and accuracy in feet, 0 in metres.
            boolean feet = Preferences.getUnitFormat(this) == 1;
            // 3.28084 feet per metre, so 100 m shows as 328.084 ft.
            double unit = feet ? 3.28084 : 1;
            binding.overlay2.tvAltitude.setText(getString(feet ? R.string.altitude_value_ft : R.string.altitude_value, altitude * unit));
            binding.overlay2.tvAccuracy.setText(getString(feet ? R.string.accuracy_value_ft : R.string.accuracy_value, accuracy * unit));
        }
    }

    /**
     * A saved location takes precedence, and then the latitude and longitude arguments are
     * ignored. Otherwise the live coordinates are reverse-geocoded.
     */
    public void setAddress(double latitude, double longitude) {
        if (savedLocation != null) {
            binding.gps.tvLatitude.setText(getString(R.string.latitude_value, savedLocation.latitude));
            binding.gps.tvLongitude.setText(getString(R.string.longitude_value, savedLocation.longitude));
            binding.gps.tvAddress.setText(savedLocation.address);
            // savedLocation.bytes must not be null. If the bytes cannot be decoded,
            // decodeByteArray returns null and the image view is left empty.
            Bitmap bitmap = BitmapFactory.decodeByteArray(savedLocation.bytes, 0, savedLocation.bytes.length);
            binding.gps.ivMap.setImageBitmap(bitmap);
            binding.gps.ivMap.setVisibility(View.VISIBLE);
        } else {
            // Plain double text, unlike the Location.convert format used in setLocation.
            String lat = latitude + "";
            String lon = longitude + "";
            binding.gps.tvLatitude.setText(getString(R.string.latitude_value, lat));
            binding.gps.tvLongitude.setText(getString(R.string.longitude_value, lon));
            try {
                // getFromLocation is synchronous and blocks the calling thread until the lookup
                // returns.
                Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
                // Up to five results are requested, but only the first line of the first is used.
                // "-" is shown when none are found or the lookup fails.
                List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 5);
                String adr = "Address: " + (addresses != null && addresses.size() > 0 ? addresses.get(0).getAddressLine(0) : "-");
                binding.gps.tvAddress.setText(adr);
            } catch (Exception e) {
                e.printStackTrace();
                binding.gps.tvAddress.setText("Address: -");
            }
        }
    }

}
