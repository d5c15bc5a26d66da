// Stand-in for the maker's utility library ContextHelper (not published in any registry): screen metrics,
// dp conversion, the activity behind a context and the soft keyboard.
package lib.common.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ContextHelper {
    private ContextHelper() {
    }

    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static float dpToPxFloat(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dpToPx(float dp) {
        return (int) (dpToPxFloat(dp) + 0.5f);
    }

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** The splash ad's height in pixels: the screen height. */
    public static int getSplashAdPosition() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int[] getRealScreenResolution(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(size);
        return new int[]{size.x, size.y};
    }

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) view = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
