package app.listener

import api.errors.ApiError
import app.player2.PlaybackState
import app.player2.PlayerEngineItem

/**
 * Receives the player engine's events. Every callback has an empty default, so a listener
 * overrides only the events it needs.
 */
interface PlaybackListener {
    /** The engine's state changed from [previousState] to [state]. */
    fun onStateChanged(state: PlaybackState, previousState: PlaybackState?, item: PlayerEngineItem?) = Unit

    /** The playback position of the current item moved to [position] (ms). */
    fun onPositionChanged(position: Long, item: PlayerEngineItem?) = Unit

    /** A seek from [previousPosition] to [position] (ms) was requested. */
    fun onSeek(previousPosition: Long, position: Long, item: PlayerEngineItem?) = Unit

    /** The playback speed changed. */
    fun onSpeedChanged(speed: Float) = Unit

    /** Playback of [item] failed. */
    fun onError(error: ApiError, item: PlayerEngineItem?) = Unit

    /** [item] was handed to the engine to play. */
    fun onItemSubmitActive(item: PlayerEngineItem) = Unit

    /** [item] was handed to the engine to be loaded without playing. */
    fun onItemSubmitPaused(item: PlayerEngineItem) = Unit

    /** [item] was prepared and starts playing at [position] (ms). */
    fun onItemSubmitted(position: Long, item: PlayerEngineItem) = Unit

    /** [item] was prepared without playing. */
    fun onItemLoaded(item: PlayerEngineItem) = Unit

    /** [item] reached its end. */
    fun onEnded(item: PlayerEngineItem) = Unit
}
