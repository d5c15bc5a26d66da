/*
 * Stand-in for AMap's CameraPosition (com.amap.api:3dmap, whose renderer is a native .so library): where the
 * camera looks (null before the first move) and its zoom.
 */
package com.amap.api.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
