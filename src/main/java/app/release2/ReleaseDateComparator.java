/*
 * Orders Pairs by the OffsetDateTime in their second element, so later times sort before earlier
 * ones.
 */
package app.release2;

import java.time.OffsetDateTime;
import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.Pair;

public final class ReleaseDateComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object t, Object t2) {
        // Both casts throw if an element is not a Pair or its second value is not an
        // OffsetDateTime; compareValues ranks null below any time, so null times sort last.
        OffsetDateTime offsetDateTime2 = (OffsetDateTime) ((Pair) t2).getSecond();
        OffsetDateTime offsetDateTime = (OffsetDateTime) ((Pair) t).getSecond();
        // Arguments swapped for descending order
        return ComparisonsKt.compareValues(offsetDateTime2, offsetDateTime);
    }
}
