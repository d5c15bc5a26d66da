/*
 * Stand-in for AMap search's PoiSearch (com.amap.api:search, which asks AMap's servers, which cannot be reached
 * here): the query text goes to android.location.Geocoder; the addresses of the asked page come back as places
 * through the listener on the main thread (a null result with an error code if the Geocoder fails). The category
 * and city have no Geocoder counterpart and are not kept.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;

import com.amap.api.services.core.Geocoding;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    public static class Query {
        private final String query;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String query, String category, String city) {
            this.query = query;
        }

        public String getQueryString() {
            return query;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    private final Context context;
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context;
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        int first = query.getPageSize() * (query.getPageNum() - 1);
        Geocoding.fromName(context, query.getQueryString(), first + query.getPageSize(), (addresses, code) -> {
            ArrayList<PoiItem> pois = new ArrayList<>();
            if (addresses != null) {
                for (Address address : addresses.subList(Math.min(first, addresses.size()), addresses.size())) {
                    pois.add(new PoiItem(new LatLonPoint(address.getLatitude(), address.getLongitude())));
                }
            }
            listener.onPoiSearched(addresses == null ? null : new PoiResult(pois), code);
        });
    }
}
