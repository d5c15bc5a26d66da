// Stand-in for the maker's UiUtils (not published in any registry), used by the older ad providers: display width and px to dp.
package com.github.commons.util;

import android.content.res.Resources;

public final class UiUtils {
    private UiUtils() {
    }

    public static int getDisplayScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static float px2dpF(float px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }

    public static int px2dp(int px) {
        return (int) (px2dpF(px) + 0.5f);
    }
}
