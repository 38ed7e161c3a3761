/* Stand-in for the AMap maps SDK (not served here): the map of a MapView. It keeps the camera,
 * markers, lines, location style and listeners; camera changes and screenshots are reported on
 * the main thread afterwards, as the renderer does, and a screenshot is the view drawn into a
 * bitmap (the screen size while the view has not been laid out). */
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 10f);
    private float minZoom = 3f, maxZoom = 20f;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled;
    private int centerX = -1, centerY = -1;
    private OnCameraChangeListener cameraChangeListener;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMinZoomLevel(float zoom) {
        minZoom = zoom;
    }

    public void setMaxZoomLevel(float zoom) {
        maxZoom = zoom;
    }

    /**
     * Only stored here; the SDK moves the map's centre to this screen point.
     */
    public void setPointToCenter(int x, int y) {
        centerX = x;
        centerY = y;
    }

    /**
     * Always false in this stub; the SDK reports whether the traffic layer is on.
     */
    public boolean isTrafficEnabled() {
        return false;
    }

    /**
     * Only recorded here; the SDK shows the location layer.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void moveCamera(CameraUpdate update) {
        LatLng target = update.target != null ? update.target : camera.target;
        float zoom = Math.max(minZoom, Math.min(maxZoom, update.zoom));
        final CameraPosition position = new CameraPosition(target, zoom);
        camera = position;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (cameraChangeListener != null) {
                    cameraChangeListener.onCameraChange(position);
                    cameraChangeListener.onCameraChangeFinish(position);
                }
            }
        });
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(polylines, options);
        polylines.add(polyline);
        return polyline;
    }

    /** Removes every marker and line. */
    public void clear() {
        markers.clear();
        polylines.clear();
    }

    public void getMapScreenShot(final OnMapScreenShotListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DisplayMetrics screen = view.getResources().getDisplayMetrics();
                int width = view.getWidth() > 0 ? view.getWidth() : screen.widthPixels;
                int height = view.getHeight() > 0 ? view.getHeight() : screen.heightPixels;
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                if (view.getWidth() > 0 && view.getHeight() > 0) {
                    view.draw(canvas);
                } else {
                    canvas.drawColor(MapView.BACKGROUND);
                }
                listener.onMapScreenShot(bitmap);
                // In the SDK, status 1 means rendering has finished. This stub always passes 1,
                // even when it has only filled the background colour.
                listener.onMapScreenShot(bitmap, 1);
            }
        });
    }
}
