/*
 * Gets one high-accuracy device location from the fused location provider and, when a map fragment
 * is attached, centers a Google Map on it with an optional red marker. The chained setters only
 * store settings in fields. The map options are read once when the map becomes ready, while zoom,
 * tilt, bearing and marker use are read on every camera move. With a map, the location request
 * starts from the map-ready callback; without one, start() sends it directly. The location
 * callback unregisters itself after its first result, and the observer hears both that fix and the
 * map's camera target each time the camera settles.
 */
package zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class LocationTracker {
    private final Context context;
    private FusedLocationProviderClient fusedLocationProviderClient;
    private LocationTrackerObserver observer;
    /**
     * Last fix from the callback; null until the first result arrives.
     */
    private Location location;
    private GoogleMap map;
    private Marker marker;
    /**
     * Camera settings applied on each call to moveCameraToPosition.
     */
    private float zoom = 10, tilt = 0, bearing = 0;
    /**
     * Cached coordinates that stay 0 until a fix arrives or a getter reads them from a non-null
     * location.
     */
    private double latitude = 0, longitude = 0;
    /**
     * isMapEnable picks between the map flow and the direct location request; isCameraReadyToMove
     * follows the latest camera animation.
     */
    private boolean isMapEnable = false, isMarkerEnable = true, isGestureEnable = true, isCompassEnable = true,
            isZoomControlVisible = true, isMyLocationEnable = true, isMyLocationButtonEnable = true,
            isCameraReadyToMove = false;
    private int mapType = GoogleMap.MAP_TYPE_NORMAL;

    public LocationTracker(Context context) {
        this.context = context;
    }

    public LocationTracker observer(LocationTrackerObserver observer) {
        this.observer = observer;
        return this;
    }

    /**
     * The map loads asynchronously, so options set after this call still apply as long as they are
     * set before onMapReady runs.
     */
    public LocationTracker setSupportMapFragment(SupportMapFragment supportMapFragment) {
        isMapEnable = true;
        if (supportMapFragment != null) {
            supportMapFragment.getMapAsync(onMapReadyCallback);
        }
        return this;
    }

    public LocationTracker setZoom(float zoom) {
        this.zoom = zoom;
        return this;
    }

    public LocationTracker setTilt(float tilt) {
        this.tilt = tilt;
        return this;
    }

    public LocationTracker setBearing(float bearing) {
        this.bearing = bearing;
        return this;
    }

    public LocationTracker setMapType(int mapType) {
        this.mapType = mapType;
        return this;
    }

    public LocationTracker isMarkerEnable(boolean markerEnable) {
        isMarkerEnable = markerEnable;
        return this;
    }

    public LocationTracker isGestureEnable(boolean gestureEnable) {
        isGestureEnable = gestureEnable;
        return this;
    }

    public LocationTracker isCompassEnable(boolean compassEnable) {
        isCompassEnable = compassEnable;
        return this;
    }

    public LocationTracker isZoomControlVisible(boolean zoomControlVisible) {
        isZoomControlVisible = zoomControlVisible;
        return this;
    }

    public LocationTracker isMyLocationEnable(boolean myLocationEnable) {
        isMyLocationEnable = myLocationEnable;
        return this;
    }

    public LocationTracker isMyLocationButtonEnable(boolean myLocationButtonEnable) {
        isMyLocationButtonEnable = myLocationButtonEnable;
        return this;
    }

    public GoogleMap getMap() {
        return map;
    }

    public Marker getMarker() {
        return marker;
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Refreshes the cache from the stored location, so it returns 0 until the first fix.
     */
    public double getLongitude() {
        if (location != null) {
            longitude = location.getLongitude();
        }
        return longitude;
    }

    public double getLatitude() {
        if (location != null) {
            latitude = location.getLatitude();
        }
        return latitude;
    }

    /**
     * True only after the last camera animation has finished; a cancelled animation sets it back
     * to false.
     */
    public boolean isCameraReadyToMove() {
        return isCameraReadyToMove;
    }

    /**
     * In map mode the request is left to onMapReady, because moveCameraToPosition needs the map to
     * exist.
     */
    public void start() {
        if (fusedLocationProviderClient == null) {
            fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
        }
        if (!isMapEnable) {
            requestForCurrentLocation();
        }
    }

    /**
     * Asks for updates every 1000 ms, but the callback removes itself after the first result, so
     * each call gives one fix.
     */
    public void requestForCurrentLocation() {
        if (fusedLocationProviderClient == null) {
            fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
        }
        LocationRequest mLocationRequest = new LocationRequest()
                .setInterval(1000)
                .setFastestInterval(1000)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // The request goes out only when both fine and coarse permission are granted; otherwise
        // nothing happens and no callback follows.
        if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Results arrive on the main looper, which lets the callback touch the map directly.
            fusedLocationProviderClient.requestLocationUpdates(mLocationRequest, locationCallback, Looper.getMainLooper());
        }
    }

    /**
     * Removes the location updates, so a screen closed before the first fix releases them.
     */
    public void stop() {
        if (fusedLocationProviderClient != null) {
            fusedLocationProviderClient.removeLocationUpdates(locationCallback);
        }
    }

    /**
     * Needs map to be non-null, so it can only be called after onMapReady.
     */
    public void moveCameraToPosition(String title, double latitude, double longitude) {
        // The previous marker is removed first, so at most one marker is shown; with markers off,
        // the old one still goes.
        if (marker != null) {
            marker.remove();
        }
        LatLng latLng = new LatLng(latitude, longitude);
        if (isMarkerEnable) {
            MarkerOptions options = new MarkerOptions();
            options.position(latLng);
            options.title(title);
            options.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
            marker = map.addMarker(options);
        }
        CameraPosition cameraPosition = new CameraPosition(latLng, zoom, tilt, bearing);
        // Animation is asynchronous, so the ready flag only changes later, when the animation
        // finishes or is cancelled.
        map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), new GoogleMap.CancelableCallback() {
            @Override
            public void onCancel() {
                isCameraReadyToMove = false;
            }

            @Override
            public void onFinish() {
                isCameraReadyToMove = true;
            }
        });
    }

    /**
     * The dialog needs a context that can show windows; Yes opens the system location settings and
     * No just closes the dialog.
     */
    public void showGPSAlertDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle("GPS is not Enabled!");
        alertDialog.setMessage("Do you want to turn on GPS?");
        alertDialog.setPositiveButton("Yes", (dialog, which) -> {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            context.startActivity(intent);
        });
        alertDialog.setNegativeButton("No", (dialog, which) -> dialog.cancel());
        alertDialog.show();
    }

    /**
     * Only the GPS provider is checked, so network-only location still counts as disabled.
     */
    public boolean isGPSEnabled() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private final OnMapReadyCallback onMapReadyCallback = new OnMapReadyCallback() {
        @Override
        public void onMapReady(@NonNull GoogleMap googleMap) {
            map = googleMap;
            // Map options are copied from the fields here once; changing them later does not
            // update this map.
            map.setMapType(mapType);
            map.setOnMapLoadedCallback(mapLoadedCallback);
            // Each time the camera stops after a pan or an animation, the observer gets the map
            // center rather than the device fix.
            map.setOnCameraIdleListener(() -> {
                if (observer != null) {
                    double targetLatitude = getMap().getCameraPosition().target.latitude;
                    double targetLongitude = getMap().getCameraPosition().target.longitude;
                    observer.onLocationChanged(targetLatitude, targetLongitude);
                }
            });
            // Enabling the my-location layer without these permissions throws a SecurityException,
            // so it is guarded.
            if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                map.setMyLocationEnabled(isMyLocationEnable);
            }
            map.getUiSettings().setMyLocationButtonEnabled(isMyLocationButtonEnable);
            map.getUiSettings().setAllGesturesEnabled(isGestureEnable);
            map.getUiSettings().setCompassEnabled(isCompassEnable);
            map.getUiSettings().setZoomControlsEnabled(isZoomControlVisible);
            // Location is requested only now, so the first fix can move a map that already exists.
            requestForCurrentLocation();
        }
    };

    private final GoogleMap.OnMapLoadedCallback mapLoadedCallback = new GoogleMap.OnMapLoadedCallback() {
        @Override
        public void onMapLoaded() {
            if (observer != null) {
                observer.onMapLoaded();
            }
        }
    };

    private final LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(@NonNull LocationResult locationResult) {
            // With a map, a fix first starts the camera animation, then the observer hears the raw
            // fix. The camera target comes later, when the animation settles.
            super.onLocationResult(locationResult);
            // Any earlier fix is replaced by the newest location in the batch.
            location = null;
            location = locationResult.getLastLocation();
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            if (isMapEnable) {
                moveCameraToPosition("Current position", latitude, longitude);
            }
            // One fix is enough; stop further updates
            if (fusedLocationProviderClient != null) {
                // This is the same callback object as locationCallback, so the removal matches the
                // registration in requestForCurrentLocation.
                fusedLocationProviderClient.removeLocationUpdates(this);
            }
            if (observer != null) {
                observer.onLocationChanged(latitude, longitude);
            }
        }
    };

    /**
     * onLocationChanged can be triggered by a location fix or by the map camera becoming idle.
     */
    public interface LocationTrackerObserver {
        void onMapLoaded();

        /**
         * Called on the main thread with coordinates in degrees.
         */
        void onLocationChanged(double latitude, double longitude);
    }
}
