// Stand-in for the Google Maps SDK's GoogleMap (a renderer is not rebuilt; no Play services here).
// It keeps the camera position, markers, map type and UI settings, draws them plainly on its view
// (a fill by map type, tile lines, marker dots), fires the loaded callback once the view is
// attached, camera-idle after each camera animation, and snapshot gives a bitmap of the view.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_HYBRID = 4;

    /** Size of the snapshot when the map view has not been laid out yet. */
    private static final int DEFAULT_SNAPSHOT_SIZE = 256;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Surface view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<MarkerOptions> markers = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled, loaded;
    private OnMapLoadedCallback mapLoadedCallback;
    private OnCameraIdleListener cameraIdleListener;
    private CancelableCallback runningAnimation;

    GoogleMap(Context context) {
        view = new Surface(context, this);
        // A posted view action runs once the view is attached and has gone through its first
        // layout: that is when this map counts as loaded.
        view.post(() -> {
            loaded = true;
            if (mapLoadedCallback != null) {
                mapLoadedCallback.onMapLoaded();
            }
        });
    }

    View getView() {
        return view;
    }

    public void setMapType(int type) {
        mapType = type;
        view.invalidate();
    }

    public int getMapType() {
        return mapType;
    }

    @NonNull
    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    @NonNull
    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** Called once the map is loaded; right away (posted) when it already is. */
    public void setOnMapLoadedCallback(@Nullable OnMapLoadedCallback callback) {
        mapLoadedCallback = callback;
        if (loaded && callback != null) {
            handler.post(() -> {
                if (mapLoadedCallback == callback) {
                    callback.onMapLoaded();
                }
            });
        }
    }

    public void setOnCameraIdleListener(@Nullable OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public Marker addMarker(@NonNull MarkerOptions options) {
        markers.add(options);
        view.invalidate();
        return new Marker(options, () -> {
            markers.remove(options);
            view.invalidate();
        });
    }

    /**
     * The camera takes the new position at once; the end of the animation (onFinish, then the
     * camera-idle listener) is posted to the main thread. A newer animation cancels one that has
     * not ended yet.
     */
    public void animateCamera(@NonNull CameraUpdate update, @Nullable CancelableCallback callback) {
        CancelableCallback previous = runningAnimation;
        runningAnimation = callback != null ? callback : new CancelableCallback() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onCancel() {
            }
        };
        if (previous != null) {
            previous.onCancel();
        }
        cameraPosition = update.position;
        view.invalidate();
        CancelableCallback animation = runningAnimation;
        handler.post(() -> {
            if (runningAnimation != animation) {
                return;
            }
            runningAnimation = null;
            animation.onFinish();
            if (cameraIdleListener != null) {
                cameraIdleListener.onCameraIdle();
            }
        });
    }

    /** Posts a bitmap of the map view's size (DEFAULT_SNAPSHOT_SIZE square before any layout). */
    public void snapshot(@NonNull SnapshotReadyCallback callback) {
        int width = view.getWidth() > 0 ? view.getWidth() : DEFAULT_SNAPSHOT_SIZE;
        int height = view.getHeight() > 0 ? view.getHeight() : DEFAULT_SNAPSHOT_SIZE;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        render(new Canvas(bitmap), width, height);
        handler.post(() -> callback.onSnapshotReady(bitmap));
    }

    private void render(Canvas canvas, int width, int height) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawColor(mapType == MAP_TYPE_HYBRID ? Color.rgb(46, 79, 58) : Color.rgb(232, 228, 216));
        // Web-Mercator world in pixels at the camera zoom; the camera target is the view centre.
        double world = 256 * Math.pow(2, cameraPosition.zoom);
        double centerX = worldX(cameraPosition.target, world), centerY = worldY(cameraPosition.target, world);
        paint.setColor(mapType == MAP_TYPE_HYBRID ? Color.rgb(90, 120, 100) : Color.rgb(200, 196, 184));
        double left = centerX - width / 2.0, top = centerY - height / 2.0;
        for (double x = Math.ceil(left / 256) * 256; x < left + width; x += 256) {
            canvas.drawLine((float) (x - left), 0, (float) (x - left), height, paint);
        }
        for (double y = Math.ceil(top / 256) * 256; y < top + height; y += 256) {
            canvas.drawLine(0, (float) (y - top), width, (float) (y - top), paint);
        }
        paint.setColor(Color.RED);
        for (MarkerOptions marker : markers) {
            if (marker.getPosition() == null) continue;
            float x = (float) (worldX(marker.getPosition(), world) - left);
            float y = (float) (worldY(marker.getPosition(), world) - top);
            canvas.drawCircle(x, y, 12, paint);
        }
    }

    private static double worldX(LatLng latLng, double world) {
        return (latLng.longitude + 180) / 360 * world;
    }

    private static double worldY(LatLng latLng, double world) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latLng.latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world;
    }

    /** The view of the map: draws the map state. */
    static final class Surface extends FrameLayout {
        private final GoogleMap map;

        Surface(Context context, GoogleMap map) {
            super(context);
            this.map = map;
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            map.render(canvas, getWidth(), getHeight());
        }
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(@Nullable Bitmap snapshot);
    }
}
