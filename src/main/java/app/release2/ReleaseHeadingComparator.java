/*
 * Orders ReleaseBundle values by release title, descending; because the arguments are swapped,
 * null titles sort after all others.
 */
package app.release2;

import java.util.Comparator;

import app.model.ReleaseBundle;

public final class ReleaseHeadingComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        ReleaseBundle o2 = (ReleaseBundle) obj2;
        return kotlin.comparisons.ComparisonsKt.compareValues(o2.getRelease().getTitle(), ((ReleaseBundle) obj).getRelease().getTitle());
    }
}
