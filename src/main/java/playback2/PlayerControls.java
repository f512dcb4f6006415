package playback2;

import kotlinx.coroutines.flow.StateFlow;

/**
 * The sleep timer: observeState gives the seconds left, observeEvents whether it runs, and
 * setVolume starts it for the given seconds.
 */
public interface PlayerControls {
    StateFlow<Integer> observeState();

    StateFlow<Boolean> observeEvents();

    void release();

    void setVolume(int i);
}
