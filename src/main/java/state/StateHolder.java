/*
 * Holds one untyped MutableStateFlow that starts at null.
 */
package state;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class StateHolder {

    public final MutableStateFlow state = StateFlowKt.MutableStateFlow(null);
}
