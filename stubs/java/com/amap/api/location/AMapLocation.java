/*
 * Stand-in for AMap's AMapLocation (com.amap.api:location, whose fixes come from AMap's location servers,
 * which cannot be reached here). Like the real one, an android.location.Location, plus the address and the
 * error code, always 0 (a fix): the stand-in client delivers fixes only.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private String address = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getErrorCode() {
        return 0;
    }
}
