/*
 * Stand-in for AMap's CameraUpdate (com.amap.api:3dmap, whose renderer is a native .so library): the target,
 * zoom or bounds a CameraUpdateFactory call asks for; AMap.moveCamera applies it.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    final LatLng target;
    final Float zoom;
    final LatLngBounds bounds;

    CameraUpdate(LatLng target, Float zoom, LatLngBounds bounds) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
    }
}
