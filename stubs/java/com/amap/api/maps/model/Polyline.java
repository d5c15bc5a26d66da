/*
 * Stand-in for AMap's Polyline (com.amap.api:3dmap, whose renderer is a native .so library): a line the
 * stand-in AMap keeps.
 */
package com.amap.api.maps.model;

public final class Polyline {
    private final PolylineOptions options;
    private float zIndex;

    public Polyline(PolylineOptions options) {
        this.options = options;
    }

    public PolylineOptions getOptions() {
        return options;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }
}
