package app.release2;

import java.time.OffsetDateTime;
import java.util.Comparator;

import r2.s0_2;
import kotlin.Pair;

/**
 * Orders k_2 items by the OffsetDateTime in c. Any other type fails the cast.
 */
public final class ReleaseDateComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object t, Object t2) {
        OffsetDateTime offsetDateTime2 = (OffsetDateTime) ((k_2) t2).c;
        OffsetDateTime offsetDateTime = (OffsetDateTime) ((k_2) t).c;
        // Arguments swapped for descending order
        return s0_2.f(offsetDateTime2, offsetDateTime);
    }
}
