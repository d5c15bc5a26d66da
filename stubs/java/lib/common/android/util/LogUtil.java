// Stand-in for the maker's logging utility (LogUtil / Logger, not published in any registry): logcat plus the
// log file of LogFileHelper, filtered by a level mask.
package lib.common.android.util;

import android.util.Log;

import lib.logging.core.file.writer.LogFileHelper;

public final class LogUtil {
    private static int level;

    private LogUtil() {
    }

    /** A bit mask: bit (priority - 1) enables android.util.Log priority priority, so 62 enables VERBOSE..ERROR. */
    public static void setLevel(int mask) {
        level = mask;
    }

    public static void d(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void error(String tag, String msg) {
        log(Log.ERROR, tag, msg);
    }

    private static void log(int priority, String tag, String msg) {
        if ((level & (1 << (priority - 1))) == 0) return;
        Log.println(priority, tag, String.valueOf(msg));
        LogFileHelper.write(tag + ": " + msg);
    }
}
