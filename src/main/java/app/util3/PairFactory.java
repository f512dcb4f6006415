package app.util3;

import app.mapping.ListMapper;
import app.mapping.Mapper;

public final class PairFactory {
    /**
     * The result is built from second alone.
     */
    public static <A, B> ListMapper<A, B> wrap(Mapper<A, B> first, Mapper<A, B> second) {
        // The first argument is only null-checked.
        first.getClass();
        return new ListMapper<>(second);
    }
}
