/*
 * Stand-in for AMap search's InputtipsQuery (com.amap.api:search, which asks AMap's servers, which cannot be
 * reached here). The Geocoder the stand-in asks has no city filter, so the city is not kept.
 */
package com.amap.api.services.help;

public class InputtipsQuery {
    private final String keyword;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
