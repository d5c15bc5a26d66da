/*
 * Stand-in for AMap's AMap controller (com.amap.api:3dmap, whose renderer is a native .so library that cannot
 * run under Robolectric). It draws nothing: it keeps the markers, polylines, camera and my-location settings the
 * code gives it, so they can be read back; MapView shows the camera target and the open info window.
 * getPolylines() (the real controller has no getter for them) and showInfoWindow/isInfoWindowShown(Marker), which
 * Marker calls, are the stand-in's own. Marker dragging needs the renderer's gestures, so no drag events are sent.
 */
package com.amap.api.maps;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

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
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    private final MapView view;
    private final TextView cameraText;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(null, 10f);
    private MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMapTouchListener onMapTouchListener;
    private Marker infoWindowMarker;
    private View infoWindow;

    AMap(MapView view) {
        this.view = view;
        cameraText = new TextView(view.getContext());
        view.addView(cameraText);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        onMapTouchListener = listener;
    }

    void onTouch(MotionEvent event) {
        if (onMapTouchListener != null) {
            onMapTouchListener.onTouch(event);
        }
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    public List<Marker> getMapScreenMarkers() {
        // Every marker that is kept comes back, wherever it lies. AMap's getMapScreenMarkers gives
        // only the markers inside the visible screen area.
        return new ArrayList<>(markers);
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        showInfoWindow(null);
    }

    public void moveCamera(CameraUpdate update) {
        LatLng target = update.target != null ? update.target : cameraPosition.target;
        // Bounds only move the target to their midpoint: southwest (30, 120) and northeast (32,
        // 122) give (31, 121). The zoom stays as it was, unlike AMap, which picks the zoom that
        // fits the bounds into the view.
        if (update.bounds != null) {
            target = new LatLng((update.bounds.southwest.latitude + update.bounds.northeast.latitude) / 2,
                    (update.bounds.southwest.longitude + update.bounds.northeast.longitude) / 2);
        }
        cameraPosition = new CameraPosition(target, update.zoom != null ? update.zoom : cameraPosition.zoom);
        cameraText.setText(target == null ? "" : target.latitude + ", " + target.longitude);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** Shows the marker's info window (the adapter's view, else its title and snippet); null closes it. */
    public void showInfoWindow(Marker marker) {
        view.removeView(infoWindow);
        infoWindowMarker = marker;
        infoWindow = null;
        if (marker == null) {
            return;
        }
        if (infoWindowAdapter != null) {
            infoWindow = infoWindowAdapter.getInfoWindow(marker);
            if (infoWindow == null) {
                infoWindow = infoWindowAdapter.getInfoContents(marker);
            }
        }
        if (infoWindow == null) {
            TextView text = new TextView(view.getContext());
            text.setText(marker.getSnippet() == null ? marker.getTitle() : marker.getTitle() + "\n" + marker.getSnippet());
            infoWindow = text;
        }
        view.addView(infoWindow, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public boolean isInfoWindowShown(Marker marker) {
        return marker == infoWindowMarker;
    }
}
