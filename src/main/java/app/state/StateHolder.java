/*
 * Holds state in a MutableStateFlow that starts at null and wraps it once in a DelegatingFlow;
 * getState returns that same wrapper on every call, while subclasses write through stateFlow.
 */
package app.state;

import kotlinx.coroutines.flow.MutableStateFlow;
import flow.DelegatingFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class StateHolder implements StateSource {
    public final MutableStateFlow stateFlow;
    public final DelegatingFlow readOnlyState;

    public StateHolder() {
        super();
        this.stateFlow = StateFlowKt.MutableStateFlow(null);
        this.readOnlyState = new DelegatingFlow(this.stateFlow);
    }

    @Override
    public final DelegatingFlow getState() {
        return this.readOnlyState;
    }
}
