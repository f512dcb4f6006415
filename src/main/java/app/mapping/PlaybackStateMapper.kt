package app.mapping

import app.model.PlaybackState

class PlaybackStateMapper (

) : (app.player2.PlaybackState) -> PlaybackState {

    /**
     * Names match one to one: the engine's states are the app's, less SWITCHING_PLAYBACK_ITEM,
     * which only the playback state handler sets. The when must stay exhaustive, so a new state
     * fails compilation until mapped.
     */
    override fun invoke(playerState: app.player2.PlaybackState): PlaybackState {
        return when (playerState) {
            app.player2.PlaybackState.NONE -> PlaybackState.NONE
            app.player2.PlaybackState.IDLE -> PlaybackState.IDLE
            app.player2.PlaybackState.PREPARING_PAUSED -> PlaybackState.PREPARING_PAUSED
            app.player2.PlaybackState.PREPARING_PLAYBACK -> PlaybackState.PREPARING_PLAYBACK
            app.player2.PlaybackState.BUFFERING -> PlaybackState.BUFFERING
            app.player2.PlaybackState.PLAYING -> PlaybackState.PLAYING
            app.player2.PlaybackState.PLAYING_BUFFERING -> PlaybackState.PLAYING_BUFFERING
            app.player2.PlaybackState.PAUSED -> PlaybackState.PAUSED
            app.player2.PlaybackState.ENDED -> PlaybackState.ENDED
            app.player2.PlaybackState.ERROR -> PlaybackState.ERROR
        }
    }
}
