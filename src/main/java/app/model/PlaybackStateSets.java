/*
 * Groups PlaybackState values into fixed arrays: playing states; active states (playing plus
 * preparing or switching item); idle states; and idle-or-error states.
 */
package app.model;

import java.util.Arrays;

public final class PlaybackStateSets {

    /**
     * Represents list of states which playback is playing.
     */
    public static final PlaybackState[] playingStates = new PlaybackState[]{
            PlaybackState.PLAYING,
            PlaybackState.PLAYING_BUFFERING
    };

    public static final PlaybackState[] activeStates = new PlaybackState[]{
            PlaybackState.PLAYING,
            PlaybackState.PLAYING_BUFFERING,
            PlaybackState.PREPARING_PLAYBACK,
            PlaybackState.SWITCHING_PLAYBACK_ITEM
    };

    public static final PlaybackState[] idleStates = new PlaybackState[]{
            PlaybackState.NONE,
            PlaybackState.IDLE
    };

    /**
     * Copies the two idle states into a length-3 array, so index 2 stays null until the static
     * block below sets it to ERROR.
     */
    public static final PlaybackState[] idleOrErrorStates = Arrays.copyOf(idleStates, 3);

    static {
        idleOrErrorStates[2] = PlaybackState.ERROR;
    }
}
