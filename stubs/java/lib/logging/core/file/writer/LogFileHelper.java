// Stand-in for the maker's log file writer (not published in any registry): once started, LogUtil lines are
// kept and appended to files/logs/<day>.log when a context is known.
package lib.logging.core.file.writer;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class LogFileHelper {
    private static final StringBuilder pending = new StringBuilder();
    private static boolean started;
    private static File file;

    private LogFileHelper() {
    }

    public static synchronized void start() {
        started = true;
    }

    public static synchronized void init(Context context) {
        File dir = new File(context.getFilesDir(), "logs");
        dir.mkdirs();
        file = new File(dir, new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + ".log");
        flush();
    }

    public static synchronized void write(String line) {
        if (!started) return;
        pending.append(new SimpleDateFormat("HH:mm:ss.SSS ", Locale.US).format(new Date())).append(line).append('\n');
        flush();
    }

    public static synchronized void flush() {
        if (file == null || pending.length() == 0) return;
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(pending.toString());
            pending.setLength(0);
        } catch (IOException ignored) {
        }
    }
}
