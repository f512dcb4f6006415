package app.mapping

import app.model.PlaybackState

class PlaybackStateMapper (

) : (PlaybackState) -> player.listener2.PlaybackState {

    /**
     * Names match one to one except PREPARING, which becomes PREPARING_PAUSED, and LOADING, which
     * becomes PREPARING_PLAYBACK. The when must stay exhaustive, so a new state fails compilation
     * until mapped.
     */
    override fun invoke(playerState: PlaybackState): player.listener2.PlaybackState {
        return when (playerState) {
            PlaybackState.NONE -> player.listener2.PlaybackState.NONE
            PlaybackState.IDLE -> player.listener2.PlaybackState.IDLE
            PlaybackState.PREPARING -> player.listener2.PlaybackState.PREPARING_PAUSED
            PlaybackState.LOADING -> player.listener2.PlaybackState.PREPARING_PLAYBACK
            PlaybackState.BUFFERING -> player.listener2.PlaybackState.BUFFERING
            PlaybackState.PLAYING -> player.listener2.PlaybackState.PLAYING
            PlaybackState.PLAYING_BUFFERING -> player.listener2.PlaybackState.PLAYING_BUFFERING
            PlaybackState.PAUSED -> player.listener2.PlaybackState.PAUSED
            PlaybackState.ENDED -> player.listener2.PlaybackState.ENDED
            PlaybackState.ERROR -> player.listener2.PlaybackState.ERROR
        }
    }
}
