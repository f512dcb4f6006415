package app.state;

import flow.l1_2;
import flow.m0_2;
import flow.m1_2;

public abstract class StateHolder implements StateSource {
    public final l1_2 stateFlow;
    public final m0_2 readOnlyState;

    /**
     * stateFlow is created from null. getState always returns the one read-only wrapper around it.
     */
    public StateHolder() {
        super();
        this.stateFlow = m1_2.a(null);
        this.readOnlyState = new m0_2(this.stateFlow);
    }

    @Override
    public final m0_2 getState() {
        return this.readOnlyState;
    }
}
