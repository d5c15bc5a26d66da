/*
 * Stand-in for AMap search's GeocodeSearch (com.amap.api:search, which asks AMap's servers, which cannot be
 * reached here): a reverse-geocoding request goes to android.location.Geocoder; its first address line comes back
 * through the listener on the main thread (with a null formatAddress when there is none, a null result with an
 * error code if the Geocoder fails).
 */
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.Geocoding;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        Geocoding.fromLocation(context, query.getPoint(), (addresses, code) -> listener.onRegeocodeSearched(
                addresses == null ? null : new RegeocodeResult(new RegeocodeAddress(
                        addresses.isEmpty() ? null : addresses.get(0).getAddressLine(0))), code));
    }
}
