/*
 * Tests MapActivity, which saves places in LocationsDB and returns one to CameraActivity's GPS
 * panel. A Geocoder shadow gives back whatever addresses the test has set, or throws when they are
 * null. sendFix() feeds a GPS location through the shadow LocationManager and runs the main
 * looper. setUp closes the static database handle, grants permissions and resets the geocoder, so
 * every test starts with an empty address list. The last test calls LocationsDB directly to check
 * its add, update and delete rules.
 */
package zbr.hetanshsofttech.angularcameratwentycameralocationdatetime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.activities.CameraActivity;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.activities.MapActivity;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.db.LocationsDB;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.models.SavedLocation;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.ui.Base;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.ui.Preferences;

/** The map picker (MapActivity) over LocationsDB, and the picked place in the GPS camera. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapPickerTest.FedGeocoder.class)
public class MapPickerTest {

    /** The device's geocoder service, fed by the test (Robolectric's own keeps results per instance). */
    @Implements(Geocoder.class)
    public static class FedGeocoder {
        /**
         * One list is shared by every Geocoder instance. Null makes getFromLocation throw an
         * IOException, and setUp restores the empty list.
         */
        static List<Address> addresses = Collections.emptyList();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
            if (addresses == null) throw new IOException("geocoder service unreachable");
            // Returns at most maxResults entries. For example, one address with maxResults 5 gives
            // min(5, 1) = 1 entry, and an empty list gives an empty result.
            return addresses.subList(0, Math.min(maxResults, addresses.size()));
        }
    }

    /**
     * Taken when the test object is built, so each test uses the application Robolectric created
     * for that test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The database handle is static: drop one left open by an earlier test's application.
        LocationsDB.getInstance(app).close();
        // Grants every permission in Base.permissions, so the activities' permission checks pass.
        shadowOf(app).grantPermissions(Base.permissions);
        FedGeocoder.addresses = Collections.emptyList();
    }

    private static void idle() {
        // Runs the tasks due on the main looper without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A GPS fix at 50.8, -1.09, as the device's location service gives it. */
    private void sendFix() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(50.8);
        fix.setLongitude(-1.09);
        fix.setTime(System.currentTimeMillis());
        // simulateLocation hands the fix to the LocationManager's listeners, and idle() runs any
        // callbacks they posted.
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void placeSavedFromTheFixIsListedAndPickedIntoTheGpsPanel() {
        ActivityController<CameraActivity> cameraController = Robolectric.buildActivity(CameraActivity.class,
                new Intent(app, CameraActivity.class).putExtra("action", 1)).setup();
        CameraActivity camera = cameraController.get();
        camera.findViewById(R.id.ivMap2).performClick();
        Intent request = shadowOf(camera).getNextStartedActivityForResult().intent;
        // Pausing and stopping the camera brings it to the same state as when another screen
        // covers it. It is started and resumed again once the result arrives.
        cameraController.pause().stop();

        // Map mode 2 makes the picker open with the spinner at position 2 and the Done button
        // showing.
        Preferences.setSavedMapMode(app, 2);
        MapActivity map = Robolectric.buildActivity(MapActivity.class, request).setup().get();
        idle();
        assertEquals(2, ((Spinner) map.findViewById(R.id.spinner)).getSelectedItemPosition());
        assertEquals(View.VISIBLE, map.findViewById(R.id.ivDone).getVisibility());

        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, "7 Harbour Road");
        address.setLocality("Portsmouth");
        FedGeocoder.addresses = Collections.singletonList(address);
        sendFix();
        // The coordinates appear as the doubles' plain text, "50.8" and "-1.09".
        assertEquals("50.8", text(map, R.id.etLatitude));
        assertEquals("-1.09", text(map, R.id.etLongitude));
        assertEquals("7 Harbour Road", text(map, R.id.etLine1));
        assertEquals("Portsmouth", text(map, R.id.etLine2));

        ((EditText) map.findViewById(R.id.etTitle)).setText("Dock");
        map.findViewById(R.id.ivDone).performClick();
        idle();
        // After Done and idle(), the database holds exactly this one place.
        SavedLocation saved = LocationsDB.getInstance(app).getLocations().get(0);
        assertEquals("Dock", saved.title);
        assertEquals("50.8", saved.latitude);
        assertEquals("7 Harbour Road", saved.address);
        // The saved bytes must not be empty. They are decoded as a bitmap further down for the
        // camera check.
        assertTrue(saved.bytes.length > 0);

        // Saving returns to the list; its item goes back as "location".
        RecyclerView rv = map.findViewById(R.id.rv);
        assertEquals(View.VISIBLE, rv.getVisibility());
        // Tapping the first list item finishes the map and returns that SavedLocation under the
        // "location" extra.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(map.isFinishing());
        Intent result = shadowOf(map).getResultIntent();
        assertEquals("Dock", ((SavedLocation) result.getSerializableExtra("location")).title);

        // The result is delivered with the camera's own request intent, then the camera is brought
        // back to the foreground.
        shadowOf(camera).receiveResult(request, Activity.RESULT_OK, result);
        cameraController.start().resume();
        idle();
        // The latitude is shown through the latitude_value format string, not as raw text.
        assertEquals(app.getString(R.string.latitude_value, "50.8"), camera.binding.gps.tvLatitude.getText().toString());
        assertEquals("7 Harbour Road", camera.binding.gps.tvAddress.getText().toString());
        Bitmap shown = ((BitmapDrawable) camera.binding.gps.ivMap.getDrawable()).getBitmap();
        // sameAs compares size, config and every pixel, so the GPS panel must show exactly the
        // stored image.
        assertTrue(shown.sameAs(BitmapFactory.decodeByteArray(saved.bytes, 0, saved.bytes.length)));
    }

    @Test
    public void fixFillsCoordinatesWhenTheGeocoderFails() {
        Preferences.setSavedMapMode(app, 2);
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        // Null makes the geocoder throw. The fix still fills both coordinates and leaves the
        // address line empty.
        FedGeocoder.addresses = null;
        sendFix();
        assertEquals("50.8", text(map, R.id.etLatitude));
        assertEquals("-1.09", text(map, R.id.etLongitude));
        assertEquals("", text(map, R.id.etLine1));
    }

    @Test
    public void emptyListShowsInfoAndDoneRefusesMissingFields() {
        // With map mode 1 and an empty database, the info text shows and the list is hidden.
        Preferences.setSavedMapMode(app, 1);
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        idle();
        assertEquals(View.VISIBLE, map.findViewById(R.id.tvInfo).getVisibility());
        assertEquals(View.GONE, map.findViewById(R.id.rv).getVisibility());

        map.findViewById(R.id.ivAdd).performClick();
        // Each Done click reports only the first missing field, in the order title, latitude,
        // longitude.
        map.findViewById(R.id.ivDone).performClick();
        assertEquals("Title cannot be empty", ShadowToast.getTextOfLatestToast());
        ((EditText) map.findViewById(R.id.etTitle)).setText("Gate");
        map.findViewById(R.id.ivDone).performClick();
        assertEquals("Latitude cannot be empty", ShadowToast.getTextOfLatestToast());
        ((EditText) map.findViewById(R.id.etLatitude)).setText("1.5");
        map.findViewById(R.id.ivDone).performClick();
        assertEquals("Longitude cannot be empty", ShadowToast.getTextOfLatestToast());
        // Runs any posted work first, so a save that slipped through would show up in the check
        // below.
        idle();
        assertTrue(LocationsDB.getInstance(app).getLocations().isEmpty());
    }

    @Test
    public void locationsDbKeepsAnIdOnceUpdatesOnlyKnownIdsAndDeletes() {
        LocationsDB db = LocationsDB.getInstance(app);
        assertTrue(db.add(location("1", "First")));
        // A second add with the same id still returns true, but the first entry stays, as the
        // count of 1 and the title "First" show.
        assertTrue(db.add(location("1", "Second")));
        assertEquals(1, db.getLocations().size());
        assertEquals("First", db.getLocations().get(0).title);

        // update returns false for an id that is not stored and adds nothing.
        assertFalse(db.update(location("2", "Other")));
        assertEquals(1, db.getLocations().size());
        assertTrue(db.update(location("1", "Renamed")));
        assertEquals("Renamed", db.getLocations().get(0).title);

        // The first delete removes the row, and the second finds nothing and returns false.
        assertTrue(db.deleteSingleRow("1"));
        assertFalse(db.deleteSingleRow("1"));
        assertTrue(db.getLocations().isEmpty());
    }

    private static SavedLocation location(String id, String title) {
        // A place with only an id, a title and coordinates. No address or image bytes are set.
        SavedLocation location = new SavedLocation();
        location.id = id;
        location.title = title;
        location.latitude = "1";
        location.longitude = "2";
        return location;
    }
}
