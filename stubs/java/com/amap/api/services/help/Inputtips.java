/*
 * Stand-in for AMap search's Inputtips (com.amap.api:search, which asks AMap's servers, which cannot be reached
 * here): the keyword goes to android.location.Geocoder; its addresses come back as tips (at most 10) through the
 * listener on the main thread.
 */
package com.amap.api.services.help;

import android.content.Context;
import android.location.Address;

import com.amap.api.services.core.Geocoding;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int code);
    }

    private final Context context;
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.context = context;
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        Geocoding.fromName(context, query.getKeyword(), 10, (addresses, code) -> {
            List<Tip> tips = new ArrayList<>();
            if (addresses != null) {
                for (Address address : addresses) {
                    tips.add(new Tip(address.getAddressLine(0), new LatLonPoint(address.getLatitude(), address.getLongitude())));
                }
            }
            listener.onGetInputtips(tips, code);
        });
    }
}
