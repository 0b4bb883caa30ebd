/*
 * Drives SettingsActivity and CameraActivity under Robolectric to check three things: each format
 * dialog updates its row, saved choices reappear on a fresh settings screen, and the camera's
 * stamp and storage follow the chosen formats. The pick helper taps a row, clicks one radio button
 * and idles until the dialog closes. The label helper turns an index back into the string-array
 * text that the row should show. Both tests use the one Application, so values saved by one screen
 * are read by the next screen built in the same test. The second test also clears and reloads the
 * FileManager singleton.
 */
package zbr.hetanshsofttech.angularcameratwentycameralocationdatetime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Collections;
import java.util.Locale;

import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.activities.CameraActivity;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.activities.LauncherActivity;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.activities.SettingsActivity;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.ui.Base;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.utils.FileManager;

/** Camera settings (SettingsActivity with the Format dialogs) and what the camera reads from them. */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingsTest {

    /**
     * Resources, permissions and the shadowed LocationManager are all taken from this Robolectric
     * application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Taps a row, picks a choice of the dialog's group (-1: the last) and returns its index. */
    private int pick(SettingsActivity activity, int row, int group, int choice) {
        activity.findViewById(row).performClick();
        // getLatestDialog returns the most recently shown dialog, so it is the one the row click
        // just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RadioGroup radioGroup = dialog.findViewById(group);
        assertEquals(View.VISIBLE, radioGroup.getVisibility());
        // A negative choice selects the last child; with three radio buttons, -1 becomes index 2.
        int index = choice < 0 ? radioGroup.getChildCount() - 1 : choice;
        radioGroup.getChildAt(index).performClick();
        // Runs the main looper's pending tasks so a posted dismiss has finished before the dialog
        // is checked as closed.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        return index;
    }

    /**
     * The tests rely on the radio child and the array entry at the same index naming the same
     * choice.
     */
    private String label(int array, int index) {
        return app.getResources().getStringArray(array)[index];
    }

    @Test
    public void rowsOpenTheirDialogsAndShowTheSavedChoice() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        TextView unit = activity.findViewById(R.id.tvUnitType);
        // Before any pick, the unit row shows the first entry of its array.
        assertEquals(label(R.array.format_units, 0), unit.getText().toString());

        // Each entry is the row view id, the radio group id inside that row's dialog, and the
        // string array of its labels.
        int[][] rows = {
                {R.id.tvUnitType, R.id.rgUnit, R.array.format_units},
                {R.id.tvGPS, R.id.rgGPS, R.array.format_gps},
                {R.id.tvAzimuth, R.id.rgAzimuth, R.array.format_azimuth},
                {R.id.tvDate, R.id.rgDateTime, R.array.format_date_time},
                {R.id.tvStorage, R.id.rgStorage, R.array.format_storage},
        };
        for (int[] row : rows) {
            int index = pick(activity, row[0], row[1], -1);
            assertEquals(label(row[2], index), ((TextView) activity.findViewById(row[0])).getText().toString());
        }

        // The note row opens a dialog with a text field and a save button instead of a radio
        // group.
        activity.findViewById(R.id.tvNote).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etNote)).setText("Site 4, north wall");
        dialog.findViewById(R.id.tvSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Site 4, north wall", ((TextView) activity.findViewById(R.id.tvNote)).getText().toString());

        // A new screen shows the stored choices.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // A second activity built in the same test rereads the stored values, so its rows match
        // the first screen.
        assertEquals(((TextView) activity.findViewById(R.id.tvGPS)).getText(), ((TextView) again.findViewById(R.id.tvGPS)).getText());
        assertEquals("Site 4, north wall", ((TextView) again.findViewById(R.id.tvNote)).getText().toString());

        // Back asks for the settings interstitial; with no fill the screen closes.
        LauncherActivity.fullscreen_setting = "settings-unit";
        LauncherActivity.ads_loading_flg_all = "1";
        try {
            again.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            // With no ad to show, back must still finish the screen.
            assertTrue(again.isFinishing());
        } finally {
            LauncherActivity.fullscreen_setting = "11";
            LauncherActivity.ads_loading_flg_all = "0";
        }
    }

    @Test
    public void formatsChosenInSettingsChangeTheCameraStampAndStorage() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The index of the last date-time choice is kept to build the expected stamp; choice 1 of
        // units is Imperial and choice 1 of storage is Daily, as the label asserts confirm.
        int index = pick(settings, R.id.tvDateTimeTitle, R.id.rgDateTime, -1);
        assertEquals("Imperial (ft)", label(R.array.format_units, pick(settings, R.id.tvUnitTypeTitle, R.id.rgUnit, 1)));
        assertEquals("Daily (YYYYMMDD)", label(R.array.format_storage, pick(settings, R.id.tvStorageTitle, R.id.rgStorage, 1)));

        // The camera gets the app's permissions and an enabled GPS provider before it is set up.
        shadowOf(app).grantPermissions(Base.permissions);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class,
                new Intent(app, CameraActivity.class).putExtra("action", 2)).setup().get();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setAltitude(35);
        fix.setTime(System.currentTimeMillis());
        // The fix has an altitude of 35 metres; idling for one second lets the location update
        // reach the overlay.
        shadowOf(locationManager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        String pattern = label(R.array.format_date_time, index);
        // Formats the current time with the chosen pattern in Locale.ROOT and wraps it in the
        // date_value string.
        String expected = app.getString(R.string.date_value, new SimpleDateFormat(pattern, Locale.ROOT).format(System.currentTimeMillis()));
        assertEquals(expected, camera.binding.overlay2.tvDateTime.getText().toString());
        // Imperial units: 35 m × 3.28084 ≈ 114.83, shown to one decimal as 114.8 ft.
        assertEquals("Altitude: 114.8 ft", camera.binding.overlay2.tvAltitude.getText().toString());

        // With Daily, a photo lands in today's subfolder and is listed again after a fresh load.
        FileManager.getInstance().getFiles().clear();
        camera.binding.ivCapture.performClick();
        // The capture is saved off the click path, so waitFor polls until index 0 has a path.
        CameraScreenTest.waitFor(() -> FileManager.getInstance().getPath(0) != null);
        File photo = new File(FileManager.getInstance().getPath(0));
        String today = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(System.currentTimeMillis());
        // With Daily storage the parent folder is today's date in yyyyMMdd form, inside the base
        // directory.
        assertEquals(new File(FileManager.getInstance().getDir(), today), photo.getParentFile());
        FileManager.getInstance().load();
        // A fresh load from disk must list exactly this photo, so it finds files inside the daily
        // subfolder.
        assertEquals(Collections.singletonList(photo.getAbsolutePath()), FileManager.getInstance().getFiles());
    }
}
