// Stand-in for the maker's StringUtil (not published in any registry).
package lib.common.android.util;

import java.util.UUID;

public final class StringUtil {
    private StringUtil() {
    }

    public static String uniqueName() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
