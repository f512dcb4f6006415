/*
 * Sequence over one existing iterator: every iterator call returns that same object, so the
 * elements can be traversed only once.
 */
package app.sequence;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class IteratorSequence implements Sequence<Object> {
    public final Iterator source;

    public IteratorSequence(Iterator it) {
        this.source = it;
    }

    @Override
    public final Iterator<Object> iterator() {
        return this.source;
    }
}
