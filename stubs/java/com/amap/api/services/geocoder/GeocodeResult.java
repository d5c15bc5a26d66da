/*
 * Stand-in for AMap search's GeocodeResult (com.amap.api:search, which asks AMap's servers, which cannot be
 * reached here): only the type of the listener method the code overrides; the code makes no forward geocoding
 * request, so none is ever delivered.
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {
    private GeocodeResult() {
    }
}
