/*
 * Orders ReleaseBundle values by their author's sort name in ascending natural order; a bundle
 * with no author, or an author without a sort name, counts as null and sorts first.
 */
package app.release2;

import java.util.Comparator;

import app.model.Actor;
import app.model.ReleaseBundle;

public final class ReleaseSortKeyComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        ReleaseBundle o1 = (ReleaseBundle) obj;
        String str = null;
        Actor author = o1.getAuthor();
        String str2 = author != null ? author.getSortName() : null;
        ReleaseBundle o2 = (ReleaseBundle) obj2;
        Actor author2 = o2.getAuthor();
        if (author2 != null) {
            str = author2.getSortName();
        }
        return kotlin.comparisons.ComparisonsKt.compareValues(str2, str);
    }
}
