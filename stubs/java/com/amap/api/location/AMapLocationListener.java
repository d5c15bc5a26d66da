/*
 * Stand-in for AMap's AMapLocationListener (com.amap.api:location, whose fixes come from AMap's location
 * servers, which cannot be reached here).
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
