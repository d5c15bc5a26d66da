// Stand-in for the maker's TimeUtil (not published in any registry): calendar-day arithmetic in the default time zone.
package lib.common.android.util;

import java.util.Calendar;

public final class TimeUtil {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private TimeUtil() {
    }

    public static long startOfDay(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public static long addDays(long time, int days) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTimeInMillis();
    }

    /** Whether both times agree in the Calendar field and every larger one (Calendar.DATE: the same day). */
    public static boolean isSameField(int field, long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        for (int f : FIELDS) {
            if (c1.get(f) != c2.get(f)) return false;
            if (f == field) break;
        }
        return true;
    }
}
