package app.collections;

import java.util.LinkedHashSet;

/**
 * Holder for an insertion-ordered set.
 */
public final class OrderedSetHolder {
    /**
     * Iteration follows insertion order, and re-adding an existing item keeps its first position.
     */
    public final LinkedHashSet items = new LinkedHashSet<>();
}
