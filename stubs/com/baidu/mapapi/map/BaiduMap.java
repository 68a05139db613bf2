/* Stand-in for the Baidu Map SDK (not served): keeps status and markers in memory and calls the listeners;
 * a tap or drag on the MapView is turned into coordinates with a plain linear projection. */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class BaiduMap {
    private static final float TAP_SLOP_PX = 10f;
    private static final float MARKER_HIT_PX = 32f;

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<Marker>();
    private MapStatus status = new MapStatus(new LatLng(0, 0), 12f);
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private OnMapClickListener mapClickListener;
    private OnMapStatusChangeListener statusListener;
    private OnMapTouchListener touchListener;
    private OnMarkerClickListener markerClickListener;
    private float downX, downY;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap bitmap);
    }

    BaiduMap(MapView view) {
        this.view = view;
    }

    public final Marker addOverlay(OverlayOptions options) {
        Marker marker = options.createMarker(this);
        markers.add(marker);
        return marker;
    }

    public final void clear() {
        markers.clear();
    }

    public final MapStatus getMapStatus() {
        return status;
    }

    public final void setMapStatus(MapStatusUpdate update) {
        animateMapStatus(update);
    }

    /**
     * There is no animation here. The status jumps at once, just as with setMapStatus.
     */
    public final void animateMapStatus(MapStatusUpdate update) {
        moveTo(update.applyTo(status));
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    /**
     * The enabled flag and this data are only stored in this stub. Nothing is drawn, unlike the
     * location dot on the real map.
     */
    public final void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public final void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public final void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** Draws the view into a bitmap and hands it over on the main thread. */
    public final void snapshot(final SnapshotReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The bitmap holds only the plain view and its children, with no map tiles as in
                // the real SDK.
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                        Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
                callback.onSnapshotReady(bitmap);
            }
        });
    }

    /**
     * Start, change and finish fire once each, in a row, for every move. The real map reports
     * change repeatedly while a gesture or animation runs.
     */
    private void moveTo(MapStatus next) {
        status = next;
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(next);
            statusListener.onMapStatusChange(next);
            statusListener.onMapStatusChangeFinish(next);
        }
    }

    void onTouch(MotionEvent event) {
        if (touchListener != null) {
            touchListener.onTouch(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            float dy = event.getY() - downY;
            if (Math.abs(dx) < TAP_SLOP_PX && Math.abs(dy) < TAP_SLOP_PX) {
                tap(event.getX() - view.getWidth() / 2f, event.getY() - view.getHeight() / 2f);
            } else {
                // Dragging moves the map the other way: the point now under the centre becomes the target.
                moveTo(new MapStatus(toLatLng(-dx, -dy), status.zoom));
            }
        }
    }

    private void tap(float x, float y) {
        for (int i = markers.size() - 1; i >= 0 && markerClickListener != null; i--) {
            Marker marker = markers.get(i);
            float[] p = toScreen(marker.position);
            if (Math.hypot(p[0] - x, p[1] - y) < MARKER_HIT_PX && markerClickListener.onMarkerClick(marker)) {
                return;
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(toLatLng(x, y));
        }
    }

    /** Metres per pixel: 1 at zoom 18, doubling for each level out. */
    private double metresPerPixel() {
        return Math.pow(2, 18 - status.zoom);
    }

    /**
     * This is a flat linear projection about the map centre, not the projection the real SDK uses.
     */
    private LatLng toLatLng(float x, float y) {
        double metres = 111320.0;
        double lat = status.target.latitude - y * metresPerPixel() / metres;
        double lng = status.target.longitude
                + x * metresPerPixel() / (metres * Math.cos(Math.toRadians(status.target.latitude)));
        return new LatLng(lat, lng);
    }

    private float[] toScreen(LatLng point) {
        double metres = 111320.0;
        double y = (status.target.latitude - point.latitude) * metres / metresPerPixel();
        double x = (point.longitude - status.target.longitude)
                * metres * Math.cos(Math.toRadians(status.target.latitude)) / metresPerPixel();
        return new float[] {(float) x, (float) y};
    }
}
