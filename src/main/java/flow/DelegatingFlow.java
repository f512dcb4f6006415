package flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;
import java.util.List;
import kotlinx.coroutines.flow.CancellableFlow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.internal.FusibleFlow;

/**
 * Forwards collection and value reads to delegate. Buffering requests that change nothing return
 * this instead of a new flow. Example: capacity 1 with DROP_OLDEST returns this, while capacity 5
 * with DROP_OLDEST, or capacity 1 with SUSPEND, goes to StateFlowKt.fuseStateFlow.
 */
public final class DelegatingFlow<T> implements StateFlow<T>, FusibleFlow<T>, CancellableFlow<T> {
    public final StateFlow<T> delegate;

    /**
     * The flow is stored as given, with no null check.
     */
    public DelegatingFlow(StateFlow<T> flow) {
        this.delegate = flow;
    }

    /**
     * @param flowCollector    Collector passed on to the delegate
     */
    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        return delegate.collect(flowCollector, continuation);
    }

    @Override
    public final List<T> getReplayCache() {
        return delegate.getReplayCache();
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
    public final Flow<T> fuse(CoroutineContext coroutineContext, int capacity, BufferOverflow bufferOverflow) {
        // Returns this flow itself for capacity 0, 1 or -2 combined with DROP_OLDEST
        return ((capacity < 0 || capacity >= 2) && capacity != -2 || bufferOverflow != BufferOverflow.DROP_OLDEST)
                ? StateFlowKt.fuseStateFlow(this, coroutineContext, capacity, bufferOverflow)
                : this;
    }
}
