/*
 * Runs CameraActivity under Robolectric in its compass, angle and GPS modes, opened the way
 * MainActivity opens them, and checks the overlays, photo and video capture, the camera controls,
 * and the rules for directions, azimuth, pitch and elapsed time. Sensors are added per test and
 * fed events through the shadow SensorManager, locations are simulated through the shadow
 * LocationManager, and the geocoder's answer comes from a static list the test sets. setUp grants
 * the app's permissions, enables GPS, clears the shared file list and resets the ad and geocoder
 * statics, which would otherwise carry over between tests. Work on worker threads is awaited with
 * waitFor, which polls while running the main looper.
 */
package zbr.hetanshsofttech.angularcameratwentycameralocationdatetime;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.melrario.angularcamera.databinding.CompassViewCompoundBinding;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Grid;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.activities.CameraActivity;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.activities.CreationActivity;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.activities.LauncherActivity;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.activities.MainActivity;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.activities.PreviewActivity;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.activities.SettingsActivity;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.dialogs.Stamps;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.ui.Base;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.ui.Preferences;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.utils.AndroidUtils;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.utils.FileManager;

/**
 * The camera screen in its three modes as MainActivity opens it, capture, and the rules they rest
 * on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraScreenTest.FedGeocoder.class)
public class CameraScreenTest {

    /** The device's geocoder, fed by the test (Robolectric's own keeps results per instance). */
    @Implements(Geocoder.class)
    public static class FedGeocoder {
        /**
         * Static so a test can change the answer between fixes; a test sets it to null for no
         * answer, while the empty default stands for no match.
         */
        static List<Address> addresses = Collections.emptyList();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Every call gets the same list, whatever the coordinates and maxResults.
            return addresses;
        }
    }

    private Application app;
    private SensorManager sensorManager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Base.permissions are granted up front so the camera and location start without a
        // permission request; deniedPermissionsLeaveCameraClosedUntilGranted takes them away
        // again.
        shadowOf(app).grantPermissions(Base.permissions);
        sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Ad state is reset to the same values before every test, so ad handling behaves the same
        // in each one.
        AndroidUtils.interstitialAd = null;
        LauncherActivity.fullscreen_main = "11";
        LauncherActivity.fullscreen_camera = "11";
        // FileManager is a single shared instance, so clearing its list makes getPath(0) return
        // null until a test saves a file.
        FileManager.getInstance().getFiles().clear();
        FedGeocoder.addresses = Collections.emptyList();
    }

    private Sensor addSensor(int type) {
        // The shadow's sensor list starts out empty, so a mode finds only the sensors a test adds;
        // missingSensorsShowErrorAndClose adds none.
        Sensor sensor = ShadowSensor.newInstance(type);
        shadowOf(sensorManager).addSensor(sensor);
        return sensor;
    }

    private void send(Sensor sensor, float... values) {
        shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).setTimestamp(1).build());
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the clock on in small steps, so tasks that re-post themselves run on time. */
    private static void advance(long millis) {
        // Worked numbers: advance(1000) runs 20 steps of 50 ms and advance(2000) runs 40; a time
        // that is not a multiple of 50 rounds up, so advance(70) moves the clock by 100 ms.
        for (long step = 0; step < millis; step += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Runs the main looper until the condition holds (files are written on worker threads). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 25 ms sleep, about 5 s of real time, each followed by a looper run
        // so results posted from worker threads get handled; the final assert fails the test if
        // the condition never came true.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Taps a camera button on the home screen and starts the camera with the intent it sends. */
    private CameraActivity open(int homeButton) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(homeButton).performClick();
        idle();
        // The home screen's own intent is used as it is, so the camera gets whatever extras
        // MainActivity puts in, and the assert fails if the button started any other activity.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), intent.getComponent().getClassName());
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void compassModeTurnsDialWithRotationSensor() {
        Sensor rotation = addSensor(Sensor.TYPE_ROTATION_VECTOR);
        CameraActivity activity = open(R.id.ivCompassCamera);
        // Compass mode shows the compass view and hides the angle overlay's panel.
        assertEquals(View.VISIBLE, activity.binding.compass.getVisibility());
        assertEquals(View.GONE, activity.binding.overlay2.parentPanel.getVisibility());

        // Device lying flat, turned a quarter turn clockwise: facing east.
        send(rotation, 0, 0, -0.70710678f, 0.70710678f);
        // The dial is the compass view's first child, so its binding is made from that child.
        CompassViewCompoundBinding dial = CompassViewCompoundBinding.bind(activity.binding.compass.getChildAt(0));
        assertEquals(-90f, dial.compassClockfaceView.getRotation(), 0.1f);
        assertEquals("90.0° E", text(dial.txtDirection));
    }

    @Test
    public void missingSensorsShowErrorAndClose() {
        CameraActivity activity = open(R.id.ivCompassCamera);
        // No sensor was added, so the mode cannot start and shows an error dialog whose negative
        // button closes the activity.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(app.getString(R.string.unable_to_init_sensor), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void angleModeShowsStampsThatTheSheetToggles() {
        Sensor accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetic = addSensor(Sensor.TYPE_MAGNETIC_FIELD);
        Preferences.setNote(app, true);
        Preferences.setNoteString(app, "Site 7");
        CameraActivity activity = open(R.id.ivAngularCamera);

        // Lying flat with magnetic north to the device's left: azimuth 90, pitch 0 (shown as 90).
        send(accelerometer, 0, 0, 9.81f);
        // With gravity along +z the device lies face up; the horizontal field points along −x, so
        // the device's top edge (+y) faces east, azimuth 90, while the −40 z part only tilts the
        // field down.
        send(magnetic, -30, 0, -40);
        assertEquals("Azimuth: 90.0° E", text(activity.binding.overlay2.tvAzimuth));
        assertEquals("Pitch: 90.0°", text(activity.binding.overlay2.tvPitch));
        assertEquals("90.0° E", text(activity.binding.overlay1.tvDegree));
        // The note was switched on and set before the screen opened, so the overlay picks it up
        // from the stored preferences when it starts.
        assertEquals("Site 7", text(activity.binding.overlay2.tvNote));

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.8584);
        fix.setLongitude(2.2945);
        fix.setAltitude(35);
        fix.setAccuracy(4);
        fix.setTime(System.currentTimeMillis());
        // The simulated fix reaches the activity's location listener; the coordinates show as
        // given, and altitude and accuracy show with one decimal and a metre suffix.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        idle();
        assertEquals("Lat: 48.8584", text(activity.binding.overlay2.tvLatitude));
        assertEquals("Long: 2.2945", text(activity.binding.overlay2.tvLongitude));
        assertEquals("Altitude: 35.0 m", text(activity.binding.overlay2.tvAltitude));
        assertEquals("Accuracy: 4.0 m", text(activity.binding.overlay2.tvAccuracy));

        // The date ticks each second in the chosen format.
        Preferences.setDateTimeFormat(app, 2);
        // The test builds its own formatter from the same array entry that preference 2 selects,
        // so it can compute the expected text.
        SimpleDateFormat format = new SimpleDateFormat(app.getResources().getStringArray(R.array.format_date_time)[2], Locale.ROOT);
        String before = format.format(System.currentTimeMillis());
        advance(1000);
        String shown = text(activity.binding.overlay2.tvDateTime);
        // The shown time may come from just before or just after a second boundary, so either
        // formatted value is accepted.
        assertTrue(shown, shown.equals(before) || shown.equals(format.format(System.currentTimeMillis())));

        // The Stamps sheet hides the latitude line once Done is tapped.
        activity.binding.ivStamp.performClick();
        idle();
        Stamps stamps = null;
        // The click does not return the sheet, so the Stamps fragment is looked up among the
        // activity's fragments.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof Stamps) stamps = (Stamps) fragment;
        }
        assertNotNull(stamps);
        // ivLat flips the latitude stamp, and after Done the preference reads false and the
        // overlay hides latitude while longitude stays visible.
        stamps.requireView().findViewById(R.id.ivLat).performClick();
        stamps.requireView().findViewById(R.id.ivDone).performClick();
        idle();
        assertFalse(Preferences.getLatitude(app));
        assertEquals(View.GONE, activity.binding.overlay2.tvLatitude.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.overlay2.tvLongitude.getVisibility());

        activity.binding.ivSettings.performClick();
        idle();
        // In angle mode ivSettings opens SettingsActivity; in GPS mode the same icon toggles the
        // more panel instead.
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gpsModeShowsAddressMapAndMorePanel() throws Exception {
        Address address = new Address(Locale.US);
        address.setAddressLine(0, "5 Avenue Anatole France, Paris");
        // The geocoder gives no answer for the first fix: the coordinates still show.
        FedGeocoder.addresses = null;
        CameraActivity activity = open(R.id.ivGPSCamera);
        assertEquals(View.VISIBLE, activity.binding.gps.parentPanel.getVisibility());
        // GPS mode shows its own panel and hides the stamp button.
        assertEquals(View.GONE, activity.binding.ivStamp.getVisibility());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.8584);
        fix.setLongitude(2.2945);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // One second of looper time lets the fix be handled; with no geocoder answer the address
        // shows "-" while the latitude is filled in.
        advance(1000);
        assertEquals("Lat: 48.8584", text(activity.binding.gps.tvLatitude));
        assertEquals("Address: -", text(activity.binding.gps.tvAddress));
        // At the next refresh (as on resume), the lookup answers.
        FedGeocoder.addresses = Collections.singletonList(address);
        // Calling setLocation repeats the lookup, which now gets an answer, and the address text
        // takes the first address line.
        activity.setLocation();
        assertEquals("Address: 5 Avenue Anatole France, Paris", text(activity.binding.gps.tvAddress));
        // With an address, ivMap gets a drawable and becomes visible while the map view stays
        // gone.
        assertEquals(View.VISIBLE, activity.binding.gps.ivMap.getVisibility());
        assertNotNull(activity.binding.gps.ivMap.getDrawable());
        assertEquals(View.GONE, activity.binding.gps.map.getVisibility());

        // The settings icon toggles the more panel.
        activity.binding.ivSettings.performClick();
        assertEquals(View.VISIBLE, activity.binding.morePanel.parentPanel.getVisibility());
        activity.binding.ivSettings.performClick();
        assertEquals(View.GONE, activity.binding.morePanel.parentPanel.getVisibility());
    }

    @Test
    public void closingBeforeAFixEndsLocationUpdates() {
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The activity is built straight from an intent with action 1, without going through the
        // home screen, and no location fix is ever sent.
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class,
                new Intent(app, CameraActivity.class).putExtra("action", 1)).setup();
        idle();
        // A location listener is registered after setup even without a fix; the test checks that
        // pausing, stopping and destroying the activity removes every listener.
        assertFalse(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
        controller.pause().stop().destroy();
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void photoIsSavedListedAndShownAsThumbnail() throws Exception {
        addSensor(Sensor.TYPE_ROTATION_VECTOR);
        CameraActivity activity = open(R.id.ivCompassCamera);
        activity.binding.ivCapture.performClick();
        // Capture saves on a worker thread, so the test polls until FileManager lists a first
        // path.
        waitFor(() -> FileManager.getInstance().getPath(0) != null);

        File photo = new File(FileManager.getInstance().getPath(0));
        assertEquals(new File(FileManager.getInstance().getDir()), photo.getParentFile());
        assertTrue(photo.getName().matches("\\d{13}\\.jpg"));
        byte[] jpeg = Files.readAllBytes(photo.toPath());
        // Decoding the bytes shows that a readable JPEG was written, not just a file with the
        // right name.
        assertNotNull(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length));
        // The thumbnail also arrives asynchronously, so the test waits until ivGallery holds a
        // BitmapDrawable.
        waitFor(() -> activity.binding.ivGallery.getDrawable() instanceof BitmapDrawable);

        // The gallery button opens the creations and a preview of the newest file.
        activity.binding.ivGallery.performClick();
        idle();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(preview.getBooleanExtra("type", false));
        assertEquals(CreationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void videoRecordsWithElapsedTimerIntoMp4() throws Exception {
        addSensor(Sensor.TYPE_ROTATION_VECTOR);
        CameraActivity activity = open(R.id.ivCompassCamera);
        activity.binding.ivSwitch.performClick();
        // ivSwitch turns to video mode, which is read from the resource id the capture button's
        // drawable was created from.
        assertEquals(R.drawable.bt_video_capture, shadowOf(activity.binding.ivCapture.getDrawable()).getCreatedFromResId());

        activity.binding.ivCapture.performClick();
        idle();
        // While recording, the button shows the pause drawable and the timer is visible; 2 s of
        // stepped looper time make it read 00:00:02.
        assertEquals(R.drawable.record_pause, shadowOf(activity.binding.ivCapture.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, activity.binding.tvTimer.getVisibility());
        advance(2000);
        assertEquals("00:00:02", text(activity.binding.tvTimer));

        activity.binding.ivCapture.performClick();
        idle();
        // The second tap stops recording and hides the timer; the mp4 appears on a worker thread
        // and must not be empty, and the button goes back to bt_video_capture.
        assertEquals(View.GONE, activity.binding.tvTimer.getVisibility());
        waitFor(() -> FileManager.getInstance().getPath(0) != null);
        File video = new File(FileManager.getInstance().getPath(0));
        assertTrue(video.getName().matches("\\d{13}\\.mp4"));
        assertTrue(video.length() > 0);
        assertEquals(R.drawable.bt_video_capture, shadowOf(activity.binding.ivCapture.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void ratioTimerGridAndToggles() throws Exception {
        CameraActivity activity = open(R.id.ivGPSCamera);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) activity.binding.camera.getLayoutParams();
        String[] ratios = {"3:4", "1:1", "9:16"};
        // Each tap moves to the next ratio; for 9:16 the layout's dimensionRatio becomes "0:0"
        // rather than a matching ratio.
        String[] dimensionRatios = {"3:4", "1:1", "0:0"};
        for (int i = 0; i < ratios.length; i++) {
            activity.binding.tvRatio.performClick();
            assertEquals(ratios[i], text(activity.binding.tvRatio));
            assertEquals(dimensionRatios[i], params.dimensionRatio);
        }

        // The grid cycles through 3x3, 4x4 and Phi and then off, where the label goes back to
        // plain "Grid".
        String[] grids = {"Grid 3x3", "Grid 4x4", "Grid Phi", "Grid"};
        Grid[] gridValues = {Grid.DRAW_3X3, Grid.DRAW_4X4, Grid.DRAW_PHI, Grid.OFF};
        for (int i = 0; i < grids.length; i++) {
            activity.binding.morePanel.ivGrid.performClick();
            assertEquals(grids[i], text(activity.binding.morePanel.ivGrid));
            assertEquals(gridValues[i], activity.binding.camera.getGrid());
        }

        // Focus is compared with its state before the tap, so the check holds whatever value it
        // starts with.
        boolean focus = activity.binding.morePanel.ivFocus.isActivated();
        activity.binding.morePanel.ivFocus.performClick();
        assertEquals(!focus, activity.binding.morePanel.ivFocus.isActivated());
        activity.binding.morePanel.ivSound.performClick();
        // From the starting state, one tap on sound turns the camera's sounds on and one tap on
        // flip turns to the front camera.
        assertTrue(activity.binding.camera.getPlaySounds());
        activity.binding.ivFlip.performClick();
        assertEquals(Facing.FRONT, activity.binding.camera.getFacing());

        // Timer cycle: 3s, 5s, off, 3s; a 3 s delay captures at 3 s, not before, and stays set.
        String[] timers = {"3s", "5s", "Timer", "3s"};
        for (String timer : timers) {
            activity.binding.morePanel.ivTimer.performClick();
            assertEquals(timer, text(activity.binding.morePanel.ivTimer));
        }
        // After 2 s of the 3 s delay the counter panel is up and reads 2, and after a short real
        // pause there is still no file, so the capture has not fired early.
        activity.binding.ivCapture.performClick();
        advance(2000);
        assertEquals(View.VISIBLE, activity.binding.counterPanel.parentPanel.getVisibility());
        assertEquals("2", text(activity.binding.counterPanel.tvCount));
        Thread.sleep(300);
        idle();
        assertEquals(null, FileManager.getInstance().getPath(0));
        // The third second ends the count, hides the panel and takes the picture, and afterwards
        // activity.count still holds 3.
        advance(1000);
        assertEquals(View.GONE, activity.binding.counterPanel.parentPanel.getVisibility());
        waitFor(() -> FileManager.getInstance().getPath(0) != null);
        assertEquals(3, activity.count);
    }

    @Test
    public void overlayRules() throws InterruptedException {
        addSensor(Sensor.TYPE_ROTATION_VECTOR);
        CameraActivity activity = open(R.id.ivAngularCamera);
        // Eight directions of 45 degrees, each centred on its name.
        float[] angles = {0, 22.4f, 22.5f, 112.5f, 180, 247.4f, 292.5f, 337.4f, 337.5f, 359.9f};
        String[] names = {"N", "N", "NE", "SE", "S", "SW", "NW", "NW", "N", "N"};
        for (int i = 0; i < angles.length; i++) {
            assertEquals(angles[i] + "", names[i], activity.binding.compass.getDirectionText(angles[i]));
        }

        // Azimuth formats (1 degrees only, other values direction only), negative azimuth folded
        // into 0..360, and the pitch shifted by 90 towards zero.
        Preferences.setAzimuthFormat(app, 1);
        Thread.sleep(130);
        // Worked numbers with format 1: an azimuth of −30 folds to 330 and shows in degrees with
        // no letter, pitch 30 shows as −60 (30 − 90), and roll 5 shows unchanged.
        activity.sensorsCallback.onRotationChange(-30, 30, 5);
        assertEquals("Azimuth: 330.0°", text(activity.binding.overlay2.tvAzimuth));
        assertEquals("Pitch: -60.0°", text(activity.binding.overlay2.tvPitch));
        assertEquals("Roll: 5.0°", text(activity.binding.overlay2.tvRoll));
        Preferences.setAzimuthFormat(app, 2);
        Thread.sleep(130);
        // With format 2 only the direction shows: 200° lies in S (157.5 to 202.5), and pitch −30
        // shows as 60 (−30 + 90).
        activity.sensorsCallback.onRotationChange(200, -30, 5);
        assertEquals("Azimuth: S", text(activity.binding.overlay2.tvAzimuth));
        assertEquals("Pitch: 60.0°", text(activity.binding.overlay2.tvPitch));

        // The elapsed video time keeps minutes below 60.
        assertEquals("01:02:05", activity.getTimeInMinSecFormat(3725000));
    }

    @Test
    public void deniedPermissionsLeaveCameraClosedUntilGranted() {
        shadowOf(app).denyPermissions(Base.permissions);
        Intent intent = new Intent(app, CameraActivity.class).putExtra("action", 0);
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // With permissions denied, setup requests exactly Base.permissions.
        assertArrayEquals(Base.permissions, request.requestedPermissions);

        int[] denied = new int[Base.permissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Answering that every permission was denied shows the toast, leaves the camera closed and
        // keeps the compass hidden.
        activity.onRequestPermissionsResult(request.requestCode, Base.permissions, denied);
        idle();
        assertEquals("Please allow permissions to use this feature", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.binding.camera.isOpened());
        assertEquals(View.GONE, activity.binding.compass.getVisibility());

        addSensor(Sensor.TYPE_ROTATION_VECTOR);
        shadowOf(app).grantPermissions(Base.permissions);
        // A new int array holds only zeros and PERMISSION_GRANTED is 0, so this answers that every
        // permission was granted; with a rotation sensor now present, the camera opens and the
        // compass shows.
        activity.onRequestPermissionsResult(request.requestCode, Base.permissions, new int[Base.permissions.length]);
        idle();
        assertTrue(activity.binding.camera.isOpened());
        assertEquals(View.VISIBLE, activity.binding.compass.getVisibility());
    }
}
