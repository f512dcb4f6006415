package app.sequence;

import java.util.Iterator;

public final class IterableWrapper implements Iterable<Object>, jg.a_2 {
    public final Sequence sequence;

    public IterableWrapper(Sequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public final Iterator<Object> iterator() {
        return this.sequence.iterator();
    }
}
