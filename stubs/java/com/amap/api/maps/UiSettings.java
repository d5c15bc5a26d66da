/*
 * Stand-in for AMap's UiSettings (com.amap.api:3dmap, whose renderer is a native .so library): keeps the
 * zoom-controls switch.
 */
package com.amap.api.maps;

public class UiSettings {
    private boolean zoomControlsEnabled = true;

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
