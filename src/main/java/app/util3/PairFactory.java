package app.util3;

public final class PairFactory {
    /**
     * The result is built from second alone.
     */
    public static lu.d_2 wrap(lu.a_2 first, lu.a_2 second) {
        // The first argument is only null-checked.
        first.getClass();
        return new lu.d_2(second);
    }
}
