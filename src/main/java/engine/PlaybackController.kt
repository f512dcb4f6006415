package engine

import android.support.v4.media.session.MediaSessionCompat
import api.errors.ApiError
import app.crypto.ChunkSink
import app.listener.PlaybackListener
import app.player2.PlaybackState
import app.player2.PlayerEngineItem

/**
 * Drives the underlying media player for the player engine. Positions are in milliseconds; the
 * "volume" is the playback speed.
 */
interface PlaybackController {
    fun getError(): ApiError?

    fun addListener(listener: PlaybackListener)

    fun play()

    fun seekTo(positionMs: Long)

    fun setVolume(volume: Float)

    fun getCurrentItem(): PlayerEngineItem?

    fun getMediaSession(): MediaSessionCompat

    fun getCurrentPosition(): Long

    fun getVolume(): Float

    fun getCurrentState(): PlaybackState

    fun load(item: PlayerEngineItem, positionMs: Long, playWhenReady: Boolean, decryptorFactory: ChunkSink.Factory?)

    fun pause()

    fun stop()

    fun release()
}
