/*
 * Stand-in for AMap search's AMapException codes (com.amap.api:search, which asks AMap's servers, which cannot be
 * reached here): the search stand-ins answer CODE_AMAP_SUCCESS, or CODE_AMAP_CLIENT_UNKNOWN_ERROR when
 * android.location.Geocoder reports an error.
 */
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
    public static final int CODE_AMAP_CLIENT_UNKNOWN_ERROR = 1900;
}
