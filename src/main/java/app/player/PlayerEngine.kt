package app.player

import android.support.v4.media.session.MediaSessionCompat
import api.errors.ApiError
import app.crypto.ChunkSink
import app.listener.PlaybackListener
import app.player2.PlaybackState
import app.player2.PlayerEngineItem

/**
 * The audio player as the app sees it: one current item, its state, position and speed.
 * Positions are in milliseconds.
 */
interface PlayerEngine {
    val state: PlaybackState

    val playbackRate: Float

    /** The error of the last failed playback, null while playback is fine. */
    val error: ApiError?

    val currentItem: PlayerEngineItem?

    val currentPosition: Long

    fun mediaSession(): MediaSessionCompat

    fun addListener(listener: PlaybackListener)

    /** Builds the underlying player ahead of the first action. */
    fun initialize() {}

    /** Resumes the current item. */
    fun play()

    /** Prepares [item] at [position] and starts playing it. */
    fun play(item: PlayerEngineItem, position: Long, decryptorFactory: ChunkSink.Factory?)

    /** Prepares [item] at [position] without playing it. */
    fun load(item: PlayerEngineItem, position: Long, decryptorFactory: ChunkSink.Factory?)

    fun seekTo(position: Long)

    fun changeSpeed(speed: Float)

    fun pause()

    fun stop()

    fun release()
}
