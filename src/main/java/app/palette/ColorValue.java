package app.palette;

/**
 * The colours of a reader palette, packed ARGB ints: equal when their values are equal, printed
 * as #AARRGGBB.
 */
public final class ColorValue {
    private ColorValue() {
    }

    public static boolean areEqual(int first, int second) {
        return first == second;
    }

    public static String format(int color) {
        return String.format("#%08X", color);
    }
}
