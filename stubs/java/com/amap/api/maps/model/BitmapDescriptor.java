/*
 * Stand-in for AMap's BitmapDescriptor (com.amap.api:3dmap, whose renderer is a native .so library): an icon
 * for the renderer, which the stand-in map does not draw.
 */
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
