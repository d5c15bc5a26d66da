// Stand-in for the maker's ToastUtil (not published in any registry): a short toast on the application context,
// shown on the main thread whichever thread calls.
package lib.common.android.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.github.commons.base.AppManager;

public final class ToastUtil {
    private ToastUtil() {
    }

    public static void show(CharSequence text) {
        onMain(() -> Toast.makeText(AppManager.getInstance().getContext(), text, Toast.LENGTH_SHORT).show());
    }

    public static void show(int resId) {
        onMain(() -> Toast.makeText(AppManager.getInstance().getContext(), resId, Toast.LENGTH_SHORT).show());
    }

    private static void onMain(Runnable show) {
        if (Looper.myLooper() == Looper.getMainLooper()) show.run();
        else new Handler(Looper.getMainLooper()).post(show);
    }
}
