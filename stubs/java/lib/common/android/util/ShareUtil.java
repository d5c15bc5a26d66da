// Stand-in for the maker's ShareUtil (not published in any registry): the system share sheet for plain text.
package lib.common.android.util;

import android.app.Activity;
import android.content.Intent;

public final class ShareUtil {
    private ShareUtil() {
    }

    public static void shareText(Activity activity, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
