package app.sequence;

import java.util.Iterator;

public final class EmptySequence implements Sequence, DroppableSequence {
    public static final EmptySequence INSTANCE = new EmptySequence();

    @Override
    public final Sequence drop(int count) {
        return INSTANCE;
    }

    @Override
    public final Iterator iterator() {
        return vf.v_2.a;
    }
}
