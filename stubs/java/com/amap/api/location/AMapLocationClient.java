/*
 * Stand-in for AMap's AMapLocationClient (com.amap.api:location, whose fixes come from AMap's location servers,
 * which cannot be reached here). It hands on to Android's LocationManager: GPS for Device_Sensors, network for
 * Battery_Saving, every enabled provider for Hight_Accuracy but the passive one, which hands on the others' fixes
 * again; each fix reaches the listener on the main thread as an AMapLocation, with its address from
 * android.location.Geocoder (the application's one, Geocoding.geocoder) when the option asks for one.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.amap.api.services.core.Geocoding;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    private final Context context;
    private final LocationManager locationManager;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private final LocationListener fixListener = this::onFix;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        for (String provider : providers()) {
            locationManager.requestLocationUpdates(provider, option.getInterval(), 0f, fixListener, Looper.getMainLooper());
        }
    }

    public void stopLocation() {
        locationManager.removeUpdates(fixListener);
    }

    public void onDestroy() {
        stopLocation();
    }

    private List<String> providers() {
        switch (option.getLocationMode()) {
            case Device_Sensors:
                return List.of(LocationManager.GPS_PROVIDER);
            case Battery_Saving:
                return List.of(LocationManager.NETWORK_PROVIDER);
            default:
                List<String> enabled = new ArrayList<>(locationManager.getProviders(true));
                enabled.remove(LocationManager.PASSIVE_PROVIDER);
                return enabled;
        }
    }

    private void onFix(Location fix) {
        AMapLocation location = new AMapLocation(fix);
        if (option.isNeedAddress()) {
            try {
                List<Address> addresses = Geocoding.geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty() && addresses.get(0).getAddressLine(0) != null) {
                    location.setAddress(addresses.get(0).getAddressLine(0));
                }
            } catch (IOException ignored) {
            }
        }
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
