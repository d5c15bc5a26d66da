/*
 * Stand-in for AMap's LatLng (com.amap.api:3dmap, whose renderer is a native .so library): a point in degrees.
 */
package com.amap.api.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
