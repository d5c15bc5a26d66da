/*
 * Stand-in for AMap's BitmapDescriptorFactory (com.amap.api:3dmap, whose renderer is a native .so library):
 * the stand-in map draws no icons, so the source is not kept.
 */
package com.amap.api.maps.model;

import android.view.View;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }

    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor();
    }
}
