package app.sequence;

import java.util.Iterator;

import uf.x_2;

/**
 * Both methods take the caller's continuation as their last argument.
 */
public abstract class SequenceBuilder<T> {
    public abstract Object yieldAll(Iterator<? extends T> iterator, zf.d_2<? super x_2> continuation);

    public abstract void yieldValue(Object value, zf.d_2 continuation);
}
