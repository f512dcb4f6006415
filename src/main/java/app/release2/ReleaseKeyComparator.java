/*
 * Orders ReleaseBundle values by release id in ascending natural order, with null ids first.
 */
package app.release2;

import java.util.Comparator;

import app.model.ReleaseBundle;

public final class ReleaseKeyComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        ReleaseBundle o1 = (ReleaseBundle) obj;
        return kotlin.comparisons.ComparisonsKt.compareValues(o1.getRelease().getId(), ((ReleaseBundle) obj2).getRelease().getId());
    }
}
