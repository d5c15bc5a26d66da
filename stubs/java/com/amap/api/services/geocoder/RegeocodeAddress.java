/*
 * Stand-in for AMap search's RegeocodeAddress (com.amap.api:search, which asks AMap's servers, which cannot be
 * reached here): the address line android.location.Geocoder gives.
 */
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String formatAddress;

    RegeocodeAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public String getFormatAddress() {
        return formatAddress;
    }
}
