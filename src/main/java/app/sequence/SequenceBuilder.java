/*
 * Abstract receiver with operations that yield a single value or all values of an iterator, each
 * taking a continuation.
 */
package app.sequence;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract class SequenceBuilder<T> {
    public abstract Object yieldAll(Iterator<? extends T> iterator, Continuation<? super Unit> continuation);

    public abstract void yieldValue(Object value, Continuation continuation);
}
