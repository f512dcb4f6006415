package app.playback;

/**
 * Receives only error states; other states never reach this callback.
 */
public interface PlaybackStateListener {
    void onPlaybackStateChanged(PlaybackState.ErrorState state);
}
