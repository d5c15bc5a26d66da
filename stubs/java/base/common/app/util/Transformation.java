// Stand-in for the maker's data-binding text helper (not published in any registry); null parts count as "".
package base.common.app.util;

public final class Transformation {
    private Transformation() {
    }

    public static String concat(String first, String second) {
        return (first == null ? "" : first) + (second == null ? "" : second);
    }
}
