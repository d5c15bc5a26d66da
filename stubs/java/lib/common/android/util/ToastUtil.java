// Stand-in for the maker's ToastUtil (not published in any registry): a short toast on the application context.
package lib.common.android.util;

import android.widget.Toast;

import com.github.commons.base.AppManager;

public final class ToastUtil {
    private ToastUtil() {
    }

    public static void show(CharSequence text) {
        Toast.makeText(AppManager.getInstance().getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        Toast.makeText(AppManager.getInstance().getContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
