/*
 * Part of the AMap search stand-ins (com.amap.api:search asks AMap's servers, which cannot be reached here):
 * hands a search on to android.location.Geocoder and answers on the main thread with the addresses, or null
 * with CODE_AMAP_CLIENT_UNKNOWN_ERROR when the Geocoder reports an error. The searches share one Geocoder per
 * application (geocoder()), so that under Robolectric a test can feed its answers through the shadow.
 */
package com.amap.api.services.core;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public final class Geocoding {
    public interface Answer {
        void onAnswer(List<Address> addresses, int code);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Geocoder geocoder;
    private static Context geocoderApp;

    public static Geocoder geocoder(Context context) {
        Context app = context.getApplicationContext();
        if (geocoderApp != app) {
            geocoder = new Geocoder(app);
            geocoderApp = app;
        }
        return geocoder;
    }

    public static void fromName(Context context, String name, int maxResults, Answer answer) {
        geocoder(context).getFromLocationName(name, maxResults, listener(answer));
    }

    public static void fromLocation(Context context, LatLonPoint point, Answer answer) {
        geocoder(context).getFromLocation(point.getLatitude(), point.getLongitude(), 1, listener(answer));
    }

    private static Geocoder.GeocodeListener listener(Answer answer) {
        return new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> addresses) {
                MAIN.post(() -> answer.onAnswer(addresses, AMapException.CODE_AMAP_SUCCESS));
            }

            @Override
            public void onError(String errorMessage) {
                MAIN.post(() -> answer.onAnswer(null, AMapException.CODE_AMAP_CLIENT_UNKNOWN_ERROR));
            }
        };
    }
}
