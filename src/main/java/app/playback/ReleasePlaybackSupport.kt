package app.playback

import api.errors.ApiError
import app.logging.Logger2
import app.player.PlayerEngine
import app.model.PlaybackResource
import app.progress4.RemoteApi
import app.release.ReleaseApi
import playback2.LatestPlaybackProgressBundle
import playback2.PlaybackProgressBundle
import result.Result

/** The release tracks and playback settings source, under the name the release handler takes it by. */
typealias ListRepository = playback2.ListRepository

/** The preparation states the release handler reports to its state listener. */
internal object PlaybackPreparationState {
    /** Preparing the item failed with the error. */
    @Suppress("FunctionName")
    fun Failed(itemId: String, error: ApiError) = PlaybackState.ErrorState(itemId, error)
}

/** Hands a failed preparation to the listener. */
internal fun PlaybackStateListener.onStateChanged(state: PlaybackState.ErrorState) = onPlaybackStateChanged(state)

/** Pauses the engine while it plays, else plays on from where it stands. */
internal fun BasePlaybackActionHandler.togglePlaying() = playerEngine.togglePlayback()

/** The handler's player engine. */
internal val BasePlaybackActionHandler.playerEngine2: PlayerEngine
    get() = playerEngine

/** Pauses while playing, else plays on from where it stands. */
internal fun PlayerEngine.togglePlayback() {
    if (state in BasePlaybackActionHandler.activeStates) pause() else play()
}

/** Moves to the position (milliseconds) in the current item. */
internal fun PlayerEngine.seek(positionMs: Long) = seekTo(positionMs)

/** Whether playing (or, with mediaPlayingStatus false, loading) the release breaks the Wi-Fi-only streaming setting. */
internal suspend fun BasePlaybackActionHandler.isMeteredNetworkViolated(releaseIdentifier: String, mediaPlayingStatus: Boolean) =
    isMeteredNetworkViolated(releaseIdentifier, mediaPlayingStatus)

/** Whether the user already has a local progress of the release; null without a user. */
internal suspend fun RemoteApi.isAvailable(userId: String?, releaseId: String): Boolean? =
    userId?.let { ((patchItem(it, releaseId) as? Result.Success<*>)?.data as? Boolean) }

/** Logs the start of a release the user has not played before. */
internal fun Logger2.clear(releaseId: String) = setCampaign(releaseId)

/** Puts the release at the front of the user's recent releases. */
internal suspend fun ReleaseApi.addToRecent(releaseId: String, userId: String?) = markPlayed(releaseId, userId)

/** The error as the throwable the log records. */
internal fun ApiError.message(): Throwable = this

/** The resource's context, which the playback item carries. */
internal val PlaybackResource.title: String?
    get() = context

/** Seconds from the start of the track. */
internal val PlaybackProgressBundle.trackOffset: Int
    get() = trackPosition

/** Seconds from the start of the track. */
internal val LatestPlaybackProgressBundle.trackOffset: Int
    get() = trackPosition
