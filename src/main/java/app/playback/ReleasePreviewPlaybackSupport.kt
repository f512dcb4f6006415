package app.playback

import api.errors.ApiError
import app.fragment.secondsToMillis
import app.player.PlayerEngine
import app.player2.PlayerEngineItem
import playback2.PlaybackItemType
import playback2.PlayerViewState

/** The kinds of playback items, under the name the preview handler names them by. */
typealias PlayerItemType = PlaybackItemType

/** The latest playback state (with its item) the view shows; null before the first. */
internal fun PlayerViewState.playbackState() = uiState

/** The engine's position in the current item, in milliseconds. */
internal fun PlayerEngine.getCurrentPosition(): Long = currentPosition

/** The log line for a call that needs an active item of the type when none is playing. */
@Suppress("UNUSED_PARAMETER")
internal fun noActivePlayingItemLog(type: PlayerItemType): Any = NoActivePlayingItemLog()()

/** The error as the throwable the log records. */
internal fun ApiError.toThrowable(): Throwable = this

/** Seconds as milliseconds. */
internal fun Int.duration(): Long = secondsToMillis(this)

/** Plays the item from the position (milliseconds). */
internal suspend fun BasePlaybackActionHandler.playItem(item: PlayerEngineItem, positionMs: Long) = playItem(item, positionMs)
