package playback2;

import flow.l1_2;

/**
 * observeState and observeEvents return separate streams of the same type.
 */
public interface PlayerControls {
    l1_2 observeState();

    l1_2 observeEvents();

    void release();

    void setVolume(int i);
}
