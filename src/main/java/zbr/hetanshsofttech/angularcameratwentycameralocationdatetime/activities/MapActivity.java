/*
 * Lets the user look at, list or enter a location, then either returns a saved location to the
 * caller or stores a new one in LocationsDB. A spinner switches three modes. Position 0 shows the
 * map with the map and fields disabled. Position 1 hides the map and lists saved locations from
 * the database. Position 2 enables editing, with a title field and a done button. Once
 * onPermissionGranted runs, a LocationTracker drives the map, and each location change fills the
 * coordinate fields and reverse-geocoded address lines. Saving stores a map snapshot with the
 * entry. Back presses go through an interstitial-ad gate that ends in finish().
 */
package zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.melrario.angularcamera.databinding.ActivityMapBinding;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.adapters.MapAdapter;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.db.LocationsDB;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.models.SavedLocation;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.ui.Base;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.ui.Preferences;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.utils.AndroidUtils;
import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.utils.LocationTracker;

public class MapActivity extends Base {

    private ActivityMapBinding binding;
    private LocationsDB locationsDB;
    /**
     * Locations most recently read in list mode; adapter positions index into this list, and only
     * update(1) replaces it.
     */
    private ArrayList<SavedLocation> list = new ArrayList<>();
    /**
     * Null until permissions are granted and startTracker runs; save() stores nothing while it is
     * null.
     */
    public LocationTracker tracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = ActivityMapBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initUI();

        // Permissions are requested after initUI, so the binding exists by the time the grant or
        // deny callback runs.
        this.requestPermission(permissions);
    }

    private void initUI() {
        // The database is obtained first because update(1) reads it; update skips the list when it
        // is null.
        this.locationsDB = LocationsDB.getInstance(this);
        binding.ivBack.setOnClickListener(v->onBackPressed());
        binding.ivDone.setOnClickListener(v->this.save());
        // The add button, visible only in list mode, switches to edit mode 2 without changing the
        // spinner or the saved mode.
        binding.ivAdd.setOnClickListener(v->update(2));
        // Restores the mode that the listener below last stored through Preferences.
        binding.spinner.setSelection(Preferences.getSavedMapMode(this));
        binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                update(position);
                Preferences.setSavedMapMode(MapActivity.this, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Applies one of three layouts. Any index other than 0 enables the map and the text fields.
     * Index 1 hides the map, border, scroll panel and pointer, and shows the add button. Only
     * index 2 shows the done button. For example, update(1) with two stored rows shows the list
     * and hides the info text, while zero rows shows the info text instead.
     */
    private void update(int index){
        binding.map.setEnabled(index != 0);
        binding.etLatitude.setEnabled(index != 0);
        binding.etLongitude.setEnabled(index != 0);
        binding.etLine1.setEnabled(index != 0);
        binding.etLine2.setEnabled(index != 0);
        binding.etLine3.setEnabled(index != 0);
        binding.etLine4.setEnabled(index != 0);

        binding.etTitle.setVisibility(index != 0 ? View.VISIBLE : View.GONE);
        binding.map.setVisibility(index == 1 ? View.GONE : View.VISIBLE);
        binding.ivBorder.setVisibility(index == 1 ? View.GONE : View.VISIBLE);
        binding.scrollPanel.setVisibility(index == 1 ? View.GONE : View.VISIBLE);

        binding.ivAdd.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
        binding.ivDone.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
        binding.ivPointer.setVisibility(index == 1 ? View.GONE : View.VISIBLE);

        // The database is read only in list mode; every other mode hides both the list and the
        // info text.
        if (this.locationsDB != null && index == 1){
            list = locationsDB.getLocations();
            int size = list.size();
            binding.rv.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
            binding.tvInfo.setVisibility(size == 0 ? View.VISIBLE : View.GONE);
            if (list.size() > 0){
                setRecyclerView();
            }
        }else{
            binding.rv.setVisibility(View.GONE);
            binding.tvInfo.setVisibility(View.GONE);
        }
    }

    private void save(){
        String title = binding.etTitle.getText().toString();
        String lat = binding.etLatitude.getText().toString();
        String lon = binding.etLongitude.getText().toString();
        String address = binding.etLine1.getText().toString();

        if (title.isEmpty()){
            toast("Title cannot be empty");
            return;
        }

        if (lat.isEmpty()){
            toast("Latitude cannot be empty");
            return;
        }

        if (lon.isEmpty()){
            toast("Longitude cannot be empty");
            return;
        }

        SavedLocation location = new SavedLocation();
        // The id is the current time in milliseconds as text.
        location.id = "" + System.currentTimeMillis();
        location.title = title;
        location.latitude = lat;
        location.longitude = lon;
        location.address = address;

        // snapshot of map
        if (tracker != null){
            // Storing happens inside the snapshot callback, so the image bytes are set before
            // add(). If the tracker is null or the snapshot is null, nothing is stored and no
            // message appears.
            tracker.getMap().snapshot(bitmap -> {
                if (bitmap != null){
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value 90 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
                    location.bytes = stream.toByteArray();

                    if (this.locationsDB != null){
                        if (this.locationsDB.add(location)){
                            // On success the view switches to list mode, which reloads the rows so
                            // the new entry appears.
                            update(1);
                        }else{
                            toast("Failed to add location");
                        }
                    }
                }
            });
        }
    }

    private void setRecyclerView(){
        // A new adapter is created on each call. A tap is handled only while its position is still
        // inside the current list.
        MapAdapter adapter = new MapAdapter(list);
        binding.rv.setAdapter(adapter);
        adapter.setListener(position -> {
            if (position < list.size()){
                Intent intent = new Intent();
                // Returns the chosen entry to the caller under the "location" key together with
                // RESULT_OK.
                intent.putExtra("location", list.get(position));
                setResult(RESULT_OK, intent);

                finish();
            }
        });
    }

    // location methods
    //--------------------------------------------------------------------------------
    private void startTracker(){
        // Finds the map fragment whose id matches the map view, then configures the tracker with
        // zoom 15, compass, zoom controls and my-location disabled, and the my-location button
        // enabled. It starts only when GPS is on; otherwise it shows an alert and does not start
        // tracking here.
        SupportMapFragment map = (SupportMapFragment) getSupportFragmentManager().findFragmentById(binding.map.getId());
        this.tracker = new LocationTracker(this)
                .observer(observer)
                .setZoom(15.0f)
                .isCompassEnable(false)
                .isZoomControlVisible(false)
                .isMyLocationEnable(false)
                .isMyLocationButtonEnable(true)
                .setSupportMapFragment(map);
        if (tracker.isGPSEnabled()){
            tracker.start();
        }else{
            tracker.showGPSAlertDialog();
        }
    }

    /**
     * Built when the activity is constructed, so it already exists when startTracker passes it in;
     * map-loaded events are ignored.
     */
    private final LocationTracker.LocationTrackerObserver observer = new LocationTracker.LocationTrackerObserver() {
        @Override
        public void onMapLoaded() {}

        @Override
        public void onLocationChanged(double lat, double lon) {
            setLocation(lat, lon);
        }
    };

    private void setLocation(double latitude, double longitude){
        try {
            // The coordinates are written with Java's default double-to-text conversion, for
            // example 12.5 becomes "12.5".
            String lat = latitude + "";
            String lon = longitude + "";
            binding.etLatitude.setText(lat);
            binding.etLongitude.setText(lon);
            Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
            // Geocoding may throw, for example when no geocoder service is reachable. The lat/lon
            // fields are filled before this call, so only the address lines stay unchanged then.
            // Up to 5 results are requested, but only the first is used.
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 5);

            if (addresses != null && addresses.size() > 0){
                Address address = addresses.get(0);
                if (address != null){
                    // The four lines take the full first address line, then the locality, the
                    // administrative area and the country name.
                    binding.etLine1.setText(address.getAddressLine(0));
                    binding.etLine2.setText(address.getLocality());
                    binding.etLine3.setText(address.getAdminArea());
                    binding.etLine4.setText(address.getCountryName());
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    //--------------------------------------------------------------------------------

    @Override
    public void onPermissionGranted() {
        // The tracker starts only after the grant, so the map and location updates never run
        // without permission.
        startTracker();
    }

    @Override
    public void onPermissionDenied() {
        toast("Please allow permissions to use this feature");
    }

    @Override
    protected void onDestroy() {
        // Stops location tracking; the tracker is null if permission was never granted.
        if (tracker != null) {
            tracker.stop();
        }
        super.onDestroy();
    }

    /**
     * Uses the same three-path ad gate as MainActivity, with fullscreen_map and
     * ads_loading_flg_all. Each path ends in finish() instead of super.onBackPressed(). No result
     * is set on this path, so unless a list tap already set one, the caller receives
     * RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {


        try {


            if (AndroidUtils.interstitialAd != null && !LauncherActivity.fullscreen_map.equalsIgnoreCase("11")) {

                MyApplication.needToShow = true;

                AndroidUtils.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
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
                        // Clears the shared slot once the ad is displayed so it is not shown
                        // again; the dismiss callback refills it.
                        AndroidUtils.interstitialAd = null;

                    }
                });

                AndroidUtils.interstitialAd.show(MapActivity.this);

            } else if (!LauncherActivity.fullscreen_map.equalsIgnoreCase("11") && LauncherActivity.ads_loading_flg_all.equalsIgnoreCase("1")) {

                // The dialog cannot be cancelled, which blocks input while the ad loads; both load
                // callbacks dismiss it.
                ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Showing Ads...");
                progressDialog.show();


                    InterstitialAd.load(this, LauncherActivity.fullscreen_map, ConsentSDK.getAdRequest(this),
                            new InterstitialAdLoadCallback() {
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

                                    // The flag is raised just before showing; the dismiss or
                                    // show-failure callback lowers it.
                                    MyApplication.needToShow = true;
                                    interstitialAd.show(MapActivity.this);
                                    if (progressDialog.isShowing())
                                        progressDialog.dismiss();
                                }

                                @Override
                                public void onAdFailedToLoad(LoadAdError loadAdError) {

                                    // A failed load dismisses the dialog and still closes the
                                    // screen.
                                    if (progressDialog.isShowing())
                                        progressDialog.dismiss();



                                    AndroidUtils.loadInterstitial(getApplicationContext());

                                    finish();
                                }
                            });

            } else {

                // With no ad to show, a refill is still requested before the screen closes.
                AndroidUtils.loadInterstitial(getApplicationContext());

                finish();

            }

        } catch (Exception e)
        {
            // Any exception in the gate, such as a null flag string, still requests a refill and
            // closes the screen.
            AndroidUtils.loadInterstitial(getApplicationContext());

            finish();

        }


    }
}
