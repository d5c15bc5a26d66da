/*
 * Stand-in for AMap search's RegeocodeQuery (com.amap.api:search, which asks AMap's servers, which cannot be
 * reached here). The Geocoder the stand-in asks takes neither a radius nor a coordinate system, so only the
 * point is kept.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    private final LatLonPoint point;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
