/*
 * Exposes two getters, one for UI state and one for events.
 */
package playback2;

import flow.l1_2;
import flow.x0_2;

public interface PlayerViewState {
    l1_2 getUiState();

    x0_2 getEvents();
}
