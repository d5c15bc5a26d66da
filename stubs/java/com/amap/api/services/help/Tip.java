/*
 * Stand-in for AMap search's Tip (com.amap.api:search, which asks AMap's servers, which cannot be reached here):
 * one input suggestion, made from an android.location.Address.
 */
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

public class Tip {
    private final String address;
    private final LatLonPoint point;

    public Tip(String address, LatLonPoint point) {
        this.address = address;
        this.point = point;
    }

    public String getAddress() {
        return address;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
