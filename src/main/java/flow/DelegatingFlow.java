package flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;
import flow.d1_2;
import flow.g_2;
import flow.h_2;
import flow.k1_2;
import vg.r_2;

/**
 * Forwards collection and value reads to delegate. Buffering requests that change nothing return
 * this instead of a new flow. Example: capacity 1 with DROP_OLDEST returns this, while capacity 5
 * with DROP_OLDEST, or capacity 1 with SUSPEND, goes to d1_2.d.
 */
public final class DelegatingFlow<T> implements k1_2<T>, g_2, r_2<T> {
    public final k1_2<T> delegate;

    /**
     * The flow is stored as given, with no null check.
     */
    public DelegatingFlow(k1_2 flow) {
        this.delegate = flow;
    }

    /**
     * @param flowCollector    Collector passed on to the delegate
     */
    @Override
    public final Object a(h_2 flowCollector, Continuation continuation) {
        return delegate.a(flowCollector, continuation);
    }

    @Override
    public final T getValue() {
        return delegate.getValue();
    }

    /**
     * @param coroutineContext Coroutine context passed on when a new flow is built
     * @param capacity         Requested buffer capacity
     * @param bufferOverflow   Requested buffer overflow strategy
     */
    @Override
    public final g_2<T> b(CoroutineContext coroutineContext, int capacity, BufferOverflow bufferOverflow) {
        // Returns this flow itself for capacity 0, 1 or -2 combined with DROP_OLDEST
        return ((capacity < 0 || capacity >= 2) && capacity != -2 || bufferOverflow != BufferOverflow.DROP_OLDEST)
                ? d1_2.d(this, coroutineContext, capacity, bufferOverflow)
                : this;
    }
}
