/*
 * Handles playback commands for a release preview on top of the shared playback base class:
 * starting a preview, toggling pause and resume, and seeking to a track position. Starting a
 * preview checks the metered-network rule, fetches a signed stream, wraps it in a player item
 * tagged with a ReleasePreviewPlaybackItem, and hands it to the engine on the main thread. Later
 * commands read that tag back from the first value of the playback state flow to find the active
 * release. Track switching, bookmarks and last-played submission are refused with errors or
 * warnings.
 */
package app.playback

import android.content.Context
import android.net.Uri
import app.bridge.ResourceProviderWebHandler
import app.downloads.BeatDownloadRepository
import app.logging.Logger2
import app.logging.PlaybackCommand
import app.mapping2.ResultMapper
import app.model.Bookmark
import app.model.ResourceType
import app.model.SignedStream
import app.network.MeteredNetworkChecker
import app.player.PlayerEngine
import app.player2.ItemType
import app.player2.PlayerEngineItem
import app.release.ReleaseApi
import app.release2.ReleaseRepositoryImpl
import app.session2.UserIdFlowFactory
import errors.MeteredNetworkError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import playback2.PlaybackSource
import playback2.PlayerViewState
import playback2.ReleasePreviewPlaybackItem
import playback2.SeriesRepository
import result.Result
import java.util.concurrent.TimeUnit
import logging.logError
import logging.logDebug
import logging.logInfo
import logging.logVerbose
import logging.logWarn

/**
 * Only the state dispatcher, the resource provider, the user id flow factory and the event tracker
 * are kept here; the other dependencies go straight to the base class.
 */
internal class ReleasePreviewPlaybackActionHandler(
    context: Context,
    playerEngine: PlayerEngine,
    private val playbackStateDispatcher: PlayerViewState,
    private val playbackResourceProvider: SeriesRepository,
    playerEngineDecryptorProvider: ResultMapper,
    releaseRepository: ReleaseRepositoryImpl,
    private val ioDispatcherProvider: UserIdFlowFactory,
    sessionProvider: ResourceProviderWebHandler,
    settingsStore: BeatDownloadRepository,
    connectivityStateResolver: MeteredNetworkChecker,
    private val eventTracker: Logger2
) : BasePlaybackActionHandler(
    context,
    playerEngine,
    playerEngineDecryptorProvider,
    ioDispatcherProvider,
    sessionProvider,
    settingsStore,
    releaseRepository,
    connectivityStateResolver
) {

    internal lateinit var pendingPlayback: ReleaseApi

    /**
     * Toggles the preview: pauses when the engine is in one of the base class's active states,
     * otherwise resumes the current preview item.
     */
    override suspend fun fetchRelease(command: PlaybackCommand): Result<Unit> {
        val patchStateResult = if (activeStates.contains(playerEngine.state)) {
            logVerbose { "Toggling playback (pause)" }
            withContext(Dispatchers.Main) {
                playerEngine.pause()
            }
            Result.Success(Unit)
        } else {
            logVerbose { "Toggling playback (resume)" }
            // Only the first emitted state is read, so resume acts on the item that was current at
            // the time of the call.
            val patchStateCommand = playbackStateDispatcher.playbackState()
                .firstOrNull()

            val item = patchStateCommand?.item
            if (item is ReleasePreviewPlaybackItem) {
                val releaseId = item.itemId

                // Resuming always passes true for the metered flag, so the base class's network
                // rule is applied to every resume.
                if (!isMeteredNetworkViolated(releaseId, true)) {
                    // The engine reports milliseconds, while the item's offset and total duration
                    // are compared in seconds.
                    val currentPosition =
                        TimeUnit.MILLISECONDS.toSeconds(playerEngine.getCurrentPosition())
                    // The preview has reached its end, so it starts over
                    if ((item.itemOffset + currentPosition) >= item.totalDuration) {
                        logDebug { "Resetting preview playback" }

                        withContext(Dispatchers.Main) {
                            // Seek to beginning and play
                            playerEngine.seek(0)
                            playerEngine.play()
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            playerEngine.play()
                        }
                    }

                    // Only successful resumes are tracked; a pause records no event.
                    eventTracker.logTimedEvent(releaseId, command)

                    Result.Success(Unit)
                } else {
                    Result.Error(MeteredNetworkError())
                }
            } else {
                logError { noActivePlayingItemLog(PlayerItemType.RELEASE_PREVIEW) }
                Result.Error("No active playing item of specified type available")
            }
        }

        return patchStateResult
    }

    /**
     * Switching tracks is not supported for previews and always returns an error.
     */
    override suspend fun fetchAll(): Result<Unit> {
        logWarn { "Track switch is not available for release preview" }
        return Result.Error("Track switch is not available for release preview")
    }

    /**
     * Looks up the active preview's release id and seeks within it; fails if the current item is
     * not a release preview.
     */
    override suspend fun fetchById(trackId: Int): Result<Unit> {
        return (playbackStateDispatcher.playbackState()
            .firstOrNull()
            ?.item as? ReleasePreviewPlaybackItem)
            ?.let {
                // Passes false for the metered flag, so this seek is checked less strictly than a
                // resume.
                startPlayback(it.itemId, trackId, false)
            } ?: run {
                logError { noActivePlayingItemLog(PlayerItemType.RELEASE_PREVIEW) }
                Result.Error("No active playing item of specified type available")
            }
    }

    /**
     * No last-played data is submitted for previews; the call only logs a warning.
     */
    override suspend fun refresh() {
        logWarn { "Last played item submission is not available for release preview" }
    }

    override suspend fun loadPlaylist(
        releaseId: String,
        isMetered: Boolean,
        command: PlaybackCommand?,
        trackId: Int?,
        source: PlaybackSource?
    ): Result<Unit> {
        logVerbose { "Release preview playback initiated: $releaseId" }

        // The caller's metered flag is checked here; submitForPlayback then checks again with
        // true.
        return if (!isMeteredNetworkViolated(releaseId, isMetered)) {
            val result = submitForPlayback(PreviewPlaybackSubmitCommand(releaseId))
            // The timed event is logged only when a command is given, and it is logged even if
            // submission failed.
            command?.let {
                eventTracker.logTimedEvent(releaseId, command)
            }
            return result
        } else {
            Result.Error(MeteredNetworkError())
        }
    }

    override suspend fun updateStatus(
        releaseId: String,
        toState: Bookmark
    ): Result<Unit> {
        logWarn { "Bookmark playback is not available for release preview" }
        return Result.Error("Bookmark playback is not available for release preview")
    }

    /**
     * Returns the provider's result unchanged and only adds logging for success and failure.
     */
    private suspend fun retrievePreviewPlaybackResource(releaseId: String): Result<SignedStream> {
        return playbackResourceProvider.fetchProfile(releaseId)
            .also {
                if (it is Result.Success) {
                    logInfo { "Retrieved playback preview resource for $releaseId: ${it.data.url} " }
                }
                if (it is Result.Error) {
                    logError(it.error.toThrowable()) {
                        "Unable to retrieve playback preview resource for $releaseId"
                    }
                }
            }
    }

    /**
     * Seeks the engine to the position derived from trackId through duration(); no new stream is
     * loaded.
     */
    suspend fun startPlayback(entityId: String, trackId: Int, isMetered: Boolean): Result<Unit> {
        logDebug { "Seek to preview track @ $trackId ($entityId)" }
        return if (!isMeteredNetworkViolated(entityId, isMetered)) {
            withContext(Dispatchers.Main) {
                playerEngine.seek(trackId.duration())
            }
            Result.Success(Unit)
        } else {
            Result.Error(MeteredNetworkError())
        }
    }

    /**
     * Fetches the signed stream for the release and replaces the engine's item with it.
     */
    private suspend fun submitForPlayback(data: PreviewPlaybackSubmitCommand): Result<Unit> {
        return if (!isMeteredNetworkViolated(data.releaseId, true)) {
            when (val resource = retrievePreviewPlaybackResource(data.releaseId)) {
                is Result.Success -> {
                    val duration = resource.data.duration
                    val previewSrc = resource.data.source

                    // The offset is kept only when the stream's source is a release; any other
                    // source type, or no source, leaves it null.
                    val offsetInSeconds: Int? = if ((previewSrc != null) && (previewSrc.type == ResourceType.RELEASE)) {
                        previewSrc.offset
                    } else {
                        null
                    }

                    val uri = Uri.parse(resource.data.url)
                    val durationMs = duration.duration()
                    // The current user id is taken from the first value of the user id flow, so
                    // this suspends until one is emitted.
                    val previewItem = ReleasePreviewPlaybackItem(
                        ioDispatcherProvider.userIdFlow().first(),
                        data.releaseId,
                        duration,
                        offsetInSeconds
                    )
                    // The preview item rides along as the tag so later commands can recover the
                    // release id, offset and duration from the playback state.
                    val item = PlayerEngineItem(
                        ItemType.ONLINE,
                        uri,
                        durationMs,
                        composeMediaMetadata(data.releaseId),
                        tag = previewItem
                    )

                    // Engine calls are made on the main thread here, as in the other methods.
                    withContext(Dispatchers.Main) {
                        // A missing position starts playback at 0; loadPlaylist never sets one.
                        playItem(
                            item = item,
                            positionMs = data.position?.duration() ?: 0L
                        )
                    }
                    Result.Success(Unit)
                }
                is Result.Error -> resource
            }
        } else {
            Result.Error(MeteredNetworkError())
        }
    }

    /**
     * position is optional and, when given, is converted with duration() before use as the start
     * position.
     */
    data class PreviewPlaybackSubmitCommand(val releaseId: String, val position: Int? = null)
}
