package state;

import flow.MutableStateFlow;
import flow.StateFlowKt;

public final class StateHolder {

    /**
     * Starts out null, so readers must cope with having no state yet.
     */
    public final MutableStateFlow state = StateFlowKt.MutableStateFlow(null);
}
