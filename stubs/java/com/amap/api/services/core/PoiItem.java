/*
 * Stand-in for AMap search's PoiItem (com.amap.api:search, which asks AMap's servers, which cannot be reached
 * here): a place found by PoiSearch.
 */
package com.amap.api.services.core;

public class PoiItem {
    private final LatLonPoint latLonPoint;

    public PoiItem(LatLonPoint latLonPoint) {
        this.latLonPoint = latLonPoint;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}
