/*
 * Stand-in for AMap's MapsInitializer (com.amap.api:3dmap, whose renderer is a native .so library): the map
 * stand-in has no privacy-gated service, so the privacy calls are accepted and change nothing.
 */
package com.amap.api.maps;

import android.content.Context;

public class MapsInitializer {
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }
}
