/*
 * Plays a release, which is an ordered list of tracks treated as one timeline measured in seconds.
 * Toggle, next track, seek, bookmark and latest-progress restore each read the current
 * ReleasePlaybackItem from the view state and load the release's tracks. They map a release-wide
 * offset to a track and an offset inside it, then usually finish in submitForPlayback. That method
 * applies the metered-network rule, resolves the playback resource and builds a
 * ReleasePlaybackItem that carries the track's release offset and the release duration. Every call
 * that changes the player runs inside withContext(Dispatchers.Main).
 */
package app.playback

import android.content.Context
import app.bridge.ResourceProviderWebHandler
import app.download.DownloadRepository
import app.instance.ReaderUtils
import app.logging.Logger2
import app.logging.PlaybackCommand
import app.mapping.playbackProgressMapper
import app.mapping.playbackSourceMapper
import app.mapping2.ResultMapper
import app.model.Bookmark
import app.model.ContentTypeSets
import app.model.PlaybackResource
import app.model.Position2.PlaybackPosition
import app.model.Track
import app.network.MeteredNetworkChecker
import app.player.PlayerEngine
import app.player2.PlayerEngineItem
import playback2.PlaybackProgressBundle
import playback2.PlaybackSource
import playback2.PlayerViewState
import playback2.ReleasePlaybackItem
import app.playback2.ReleaseProgress
import playback2.SeriesRepository
import app.progress4.RemoteApi
import app.release.ReleaseApi
import app.session2.UserIdFlowFactory
import app.fragment.secondsToMillis
import errors.MeteredNetworkError
import errors.MessageError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import result.Result
import java.util.concurrent.TimeUnit

/**
 * Handles playback commands for releases on top of BasePlaybackActionHandler. Constructor
 * arguments without val go only to the base class; the private vals are used directly by this
 * class for view state, tracks, resources, user state and event logging.
 */
class ReleasePlaybackActionHandler(
    context: Context,
    playerEngine: PlayerEngine,
    private val playbackPreparationStateHandler: PlaybackStateListener,
    private val playbackStateDispatcher: PlayerViewState,
    private val playbackResourceProvider: SeriesRepository,
    playerEngineDecryptorProvider: ResultMapper,
    private val releaseTrackProvider: ListRepository,
    private val releaseStateResolver: ReleaseApi,
    private val coroutineContextProvider: UserIdFlowFactory,
    private val releaseRepository2: RemoteApi,
    private val eventTracker: Logger2,
    resourceProvider: ResourceProviderWebHandler,
    connectivityStateResolver: MeteredNetworkChecker,
    downloadRepository: DownloadRepository,
) : BasePlaybackActionHandler(
    context,
    playerEngine,
    playerEngineDecryptorProvider,
    coroutineContextProvider,
    resourceProvider,
    downloadRepository,
    releaseStateResolver,
    connectivityStateResolver
) {

    private companion object {

        /**
         * Sums the durations of the tracks before the first one with the same id as track.
         * Durations 100, 200 and 300 with the third track give 300. If the id is absent, takeWhile
         * keeps every track and the result is the whole release duration.
         */
        fun sumOffsetBefore(track: Track, targetList: List<Track>): Int {
            return targetList.takeWhile { it.id != track.id }
                .map { it.duration }
                .sum()
        }
    }

    /**
     * Acts as a play/pause toggle. When the engine state is in activeStates it pauses; otherwise
     * it resumes the current release item or restarts it if it already ended.
     */
    override suspend fun fetchRelease(command: PlaybackCommand): Result<Unit> {
        return when (playerEngine.state) {
            in activeStates -> {
                ReaderUtils.logVerbose(this) { "Pausing release playback" }
                withContext(Dispatchers.Main) {
                    playerEngine.pause()
                }
                Result.Success(Unit)
            }

            else -> {
                ReaderUtils.logVerbose(this) { "Resuming release playback" }

                // firstOrNull takes the current view state. The safe cast makes an item of any
                // other type count as no active release item.
                val activePlayingItem =
                    playbackStateDispatcher.uiState.firstOrNull()?.item as? ReleasePlaybackItem

                if (activePlayingItem != null) {
                    // Passes true as the playing status because this branch is about to start
                    // playback.
                    val shouldBlock = isMeteredNetworkViolated(
                        activePlayingItem.itemId,
                        true
                    )

                    if (shouldBlock) {
                        return Result.Error(MeteredNetworkError())
                    }

                    // Converts the engine position from milliseconds to whole seconds, dropping
                    // the fraction. For example, 125900 ms becomes 125, which matches the
                    // second-based track offsets.
                    val currentPosition = TimeUnit.MILLISECONDS.toSeconds(playerEngine.currentPosition)

                    when {
                        // The release-wide position is the track's release offset plus the
                        // position inside it. With itemOffset 500, position 100 and totalDuration
                        // 600, the sum reaches the end. loadPlaylist is then called with a null
                        // offset, so submitRelease resets to the first track.
                        currentPosition + activePlayingItem.itemOffset >= activePlayingItem.totalDuration -> {
                            ReaderUtils.logDebug(this) {
                                "Release ${activePlayingItem.itemId} ended at $currentPosition, starting over"
                            }

                            loadPlaylist(activePlayingItem.itemId, true, command, null, null)
                        }

                        else -> {
                            withContext(Dispatchers.Main) {
                                // togglePlaying is provided by the base class; it is called on the
                                // main dispatcher like every other player change.
                                togglePlaying()
                            }

                            // Only the resume path records a play event; the pause path above
                            // records nothing.
                            logPlayEvent(activePlayingItem.itemId, command)

                            Result.Success(Unit)
                        }
                    }
                } else {
                    ReaderUtils.logError(this) { "No active release playing item" }

                    Result.Error("No active playing item of specified type available")
                }
            }
        }
    }

    /**
     * Skips to the track that follows the current one within the same release, starting it from
     * offset 0.
     */
    override suspend fun fetchAll(): Result<Unit> {
        val activePlayingItem = playbackStateDispatcher.uiState.firstOrNull()?.item as? ReleasePlaybackItem

        return if (activePlayingItem != null) {
            ReaderUtils.logVerbose(this) { "Switching to the next track of release ${activePlayingItem.itemId}" }

            val resultTracks = prepareReleaseTracks(activePlayingItem.itemId)

            val result = when (resultTracks) {
                is Result.Error -> resultTracks

                is Result.Success -> {
                    with(resultTracks.data) {
                        // takeIf accepts indices 0 through size minus 2. This rejects -1 (current
                        // track not found) and the last index, so nextTrack is null in both cases.
                        // With three tracks, index 1 yields the third track and index 2 yields
                        // null.
                        val nextTrack =
                            indexOfFirst { track ->
                                track.id == activePlayingItem.trackId
                            }.takeIf { position ->
                                position in 0 until size.dec()
                            }?.let { nextTrackPosition ->
                                get(nextTrackPosition.inc())
                            }

                        if (nextTrack != null) {
                            // No releaseTrackOffset or releaseDuration is given, so
                            // submitForPlayback derives both from the list. shouldPlay keeps its
                            // default of true.
                            val command = PlaybackSubmitCommand(
                                releaseId = activePlayingItem.itemId,
                                track = nextTrack,
                                trackOffset = 0,
                                tracks = this
                            )
                            submitForPlayback(command)
                        } else {
                            // The qualified this is needed because inside with() plain this is the
                            // track list.
                            ReaderUtils.logVerbose(this@ReleasePlaybackActionHandler) { "No next track available" }

                            // Reaching the last track is not an error; nothing is submitted.
                            Result.Success(Unit)
                        }
                    }
                }
            }

            // Track-loading and submission failures are reported as Failed preparation states. The
            // no-active-item branch below returns its error without notifying the handler.
            if (result is Result.Error) {
                playbackPreparationStateHandler.onStateChanged(
                    PlaybackPreparationState.Failed(activePlayingItem.itemId, result.error)
                )
            }

            result
        } else {
            ReaderUtils.logError(this) { "No active release playing item" }

            Result.Error("No active playing item of specified type available")
        }
    }

    /**
     * position is a release-wide offset in seconds. The seek keeps the current play state instead
     * of forcing playback.
     */
    override suspend fun fetchById(position: Int): Result<Unit> {
        val activePlayingItem = playbackStateDispatcher.uiState.firstOrNull()?.item as? ReleasePlaybackItem

        return if (activePlayingItem != null) {
            seekTo(activePlayingItem.itemId, position, false)
        } else {
            ReaderUtils.logError(this) { "No active release playing item" }

            Result.Error("No active playing item of specified type available")
        }
    }

    /**
     * Restores the user's latest release progress into the player without starting playback. When
     * no progress exists, it only logs.
     */
    override suspend fun refresh() {
        val userId = coroutineContextProvider.userIdFlow().first()
        val bookmarkItem = releaseRepository2.fetchDetails(userId)

        if (bookmarkItem != null) {
            submitLatestRelease(bookmarkItem)
        } else {
            ReaderUtils.logVerbose(this) { "No latest release progress available" }
        }
    }

    /**
     * With a null trackOffset, playback starts from explicit or stored progress. A non-null
     * trackOffset is a release-wide offset in seconds, which is converted into a track and an
     * offset within that track.
     */
    override suspend fun loadPlaylist(
        releaseId: String,
        shouldPlay: Boolean,
        command: PlaybackCommand,
        trackOffset: Int?,
        targetResource: PlaybackSource?,
    ): Result<Unit> {
        ReaderUtils.logVerbose(this) { "Playback initiated for release $releaseId" }

        // The metered-network check runs before any track loading, so a blocked request does no
        // further work.
        val shouldBlock = isMeteredNetworkViolated(
            releaseId,
            shouldPlay
        )

        if (shouldBlock) {
            return Result.Error(MeteredNetworkError())
        }

        return when (trackOffset) {
            null -> submit(releaseId, shouldPlay, null, targetResource)

            else -> {
                val resultTracks = prepareReleaseTracks(releaseId)

                when (resultTracks) {
                    is Result.Success -> {
                        // With durations 100 and 200 and trackOffset 150, this resolves to the
                        // second track at 50 seconds.
                        when (val withOffset = findTrackAtOffset(trackOffset, resultTracks.data)) {
                            is Result.Success -> submitRelease(
                                releaseId,
                                resultTracks.data,
                                shouldPlay,
                                withOffset.data.track.toPlaybackProgress(releaseId, withOffset.data.trackOffset),
                                targetResource
                            )

                            is Result.Error -> withOffset
                        }
                    }

                    is Result.Error -> resultTracks
                }
            }
        }.also {
            // Runs for both Success and Error results of the when. The early metered-network
            // return above skips it.
            logPlayEvent(releaseId, command)
        }
    }

    /**
     * Opens a bookmark. If another release (or nothing) is active, the release is loaded at the
     * bookmarked track and position and played. If this release is already active, the handler
     * seeks to the bookmark's release-wide position and plays.
     */
    override suspend fun updateStatus(releaseId: String, bookmark: Bookmark): Result<Unit> {
        val bookmarkPosition = bookmark.position as? PlaybackPosition

        return if (bookmarkPosition != null) {
            // isReleaseActive compares item ids of any item type, not only release items.
            if (!isReleaseActive(releaseId)) {
                val playbackItem = PlaybackProgressBundle(
                    releaseId = releaseId,
                    trackId = bookmark.entityId,
                    trackPosition = bookmarkPosition.trackPosition
                )
                submit(releaseId, true, playbackItem, null)
            } else {
                seekTo(releaseId, bookmarkPosition.releasePosition, true)
            }
        } else {
            // Only PlaybackPosition bookmarks can be resolved; any other position type is logged
            // and returned as an error.
            Result.Error("Can't resolve bookmark position").also { error ->
                ReaderUtils.logError(this) { error.toString() }
            }
        }
    }

    private fun Track.toPlaybackProgress(
        releaseId: String,
        offset: Int,
    ): PlaybackProgressBundle {
        return PlaybackProgressBundle(releaseId, id, offset)
    }

    /**
     * Walks the tracks and keeps a running total of their end times. The first track whose end is
     * at or past totalOffset is chosen. With durations 100 and 200: offset 100 gives the first
     * track at 100, offset 150 gives the second at 50, and offset 400 or an empty list gives an
     * error.
     */
    private fun findTrackAtOffset(totalOffset: Int, tracks: List<Track>): Result<TrackWithOffset> {
        var previousDurations = 0
        var trackAtOffset: Track? = null

        // Calculate to which track does the specified offset belong
        for (track in tracks) {
            val range = previousDurations + track.duration
            if (range >= totalOffset) {
                trackAtOffset = track
                break
            } else {
                previousDurations = range
            }
        }

        return if (trackAtOffset != null) {
            // previousDurations holds the sum of the durations of all earlier tracks, so the
            // difference is the position inside the chosen track.
            val differenceFromTrackBeginning = totalOffset - previousDurations

            Result.Success(
                TrackWithOffset(trackAtOffset, differenceFromTrackBeginning)
            )
        } else {
            val error = "No track found on specified position $totalOffset"

            ReaderUtils.logError(this) { error }

            Result.Error(MessageError(error))
        }
    }

    /**
     * Compares against the current view-state item's id, whatever its type. It returns false when
     * the state flow has no value.
     */
    private suspend fun isReleaseActive(releaseIdentifier: String): Boolean =
        playbackStateDispatcher.uiState.firstOrNull()?.item?.itemId == releaseIdentifier

    /**
     * A null release id does nothing. Otherwise a play event is logged when the release is
     * available to the user, and the release's events are cleared when it is not. userId may be
     * null here because firstOrNull is used.
     */
    private suspend fun logPlayEvent(releaseIdentifier: String?, command: PlaybackCommand?) {
        when (releaseIdentifier) {
            null -> {}

            else -> {
                val userId = coroutineContextProvider.userIdFlow().firstOrNull()
                val available = releaseRepository2.isAvailable(userId, releaseIdentifier)

                when (available) {
                    true -> eventTracker.logEvent(releaseIdentifier, command)
                    else -> eventTracker.clear(releaseIdentifier)
                }
            }
        }
    }

    /**
     * Successes pass through unchanged. Failures are replaced by a MessageError naming the
     * release, and the underlying error's message goes only to the log.
     */
    private suspend fun prepareReleaseTracks(releaseIdentifier: String): Result<List<Track>> {
        val getTracksResult = releaseTrackProvider.fetchReleases(releaseIdentifier)

        return when (getTracksResult) {
            is Result.Success -> getTracksResult

            is Result.Error -> {
                "Unable to load release tracks for release: $releaseIdentifier".let {
                    ReaderUtils.logError(this, getTracksResult.error.message()) { it }

                    Result.Error(MessageError(it))
                }
            }
        }
    }

    /**
     * Fetches the playable resource for one track, with targetResource passed through, and logs
     * its uri and source type or the failure. The result is returned unchanged.
     */
    private suspend fun retrievePlaybackResource(
        releaseIdentifier: String,
        trackIdentifier: String,
        targetResource: PlaybackSource?,
    ): Result<PlaybackResource> {
        val resourceResult =
            playbackResourceProvider.fetchSeries(releaseIdentifier, trackIdentifier, targetResource)

        if (resourceResult is Result.Success) {
            val uri = resourceResult.data.uri
            val sourceType = resourceResult.data.sourceType
            ReaderUtils.logInfo(this) {
                "Playback resource for release $releaseIdentifier, track $trackIdentifier: $uri ($sourceType)"
            }
        }

        if (resourceResult is Result.Error) {
            ReaderUtils.logError(this, resourceResult.error.message()) {
                "Unable to retrieve playback resource for release $releaseIdentifier"
            }
        }

        return resourceResult
    }

    /**
     * Seeks to a release-wide offset in seconds. If that offset falls in the track the engine
     * already holds, it seeks in place. Otherwise it submits the other track at the computed
     * offset.
     */
    private suspend fun seekTo(releaseIdentifier: String, totalOffset: Int, shouldPlay: Boolean): Result<Unit> {
        ReaderUtils.logDebug(this) { "Seeking to $totalOffset in release $releaseIdentifier" }

        return when (val resultTracks = prepareReleaseTracks(releaseIdentifier)) {
            is Result.Error -> resultTracks

            is Result.Success -> when (val trackWithOffset = findTrackAtOffset(totalOffset, resultTracks.data)) {
                is Result.Error -> trackWithOffset

                is Result.Success -> {
                    // The engine's current item tag identifies the loaded track. A missing item or
                    // a non-release tag gives null, so no track id matches and the new-track
                    // branch runs.
                    val currentPlayingTrackId =
                        (playerEngine.currentItem?.tag as? ReleasePlaybackItem)?.trackId

                    when (trackWithOffset.data.track.id) {
                        currentPlayingTrackId -> {
                            ReaderUtils.logVerbose(this) { "Seeking within the active track: ${trackWithOffset.data}" }

                            // Only the in-place seek needs this explicit check; the new-track
                            // branch is checked inside submitForPlayback.
                            val shouldBlock = isMeteredNetworkViolated(
                                releaseIdentifier = releaseIdentifier,
                                mediaPlayingStatus = shouldPlay
                            )

                            if (shouldBlock) {
                                return Result.Error(MeteredNetworkError())
                            }

                            withContext(Dispatchers.Main) {
                                // Track offsets are in seconds, while the engine expects
                                // milliseconds.
                                playerEngine.seekTo(secondsToMillis(trackWithOffset.data.trackOffset))
                                if (shouldPlay) {
                                    playerEngine.play()
                                }
                            }

                            Result.Success(Unit)
                        }

                        else -> {
                            ReaderUtils.logVerbose(this) { "Seeking to a new track: ${trackWithOffset.data}" }

                            // shouldPlay is true if the engine is already active or playing was
                            // requested, so a seek into another track keeps playback going.
                            val command = PlaybackSubmitCommand(
                                releaseId = releaseIdentifier,
                                track = trackWithOffset.data.track,
                                trackOffset = trackWithOffset.data.trackOffset,
                                tracks = resultTracks.data,
                                shouldPlay = playerEngine.state in activeStates || shouldPlay
                            )

                            submitForPlayback(command)
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads the release's tracks and forwards them to submitRelease. A track-loading error is
     * returned as is.
     */
    private suspend fun submit(
        releaseIdentifier: String,
        shouldPlay: Boolean,
        playbackProgress: PlaybackProgressBundle?,
        targetResource: PlaybackSource?,
    ): Result<Unit> {
        return when (val result = prepareReleaseTracks(releaseIdentifier)) {
            is Result.Success -> submitRelease(releaseIdentifier, result.data, shouldPlay, playbackProgress, targetResource)

            is Result.Error -> result
        }
    }

    /**
     * Final step of every new-track submission. It checks the metered network, resolves the
     * resource, builds the player item and hands it to the player on the main dispatcher.
     */
    private suspend fun submitForPlayback(command: PlaybackSubmitCommand): Result<Unit> {
        val shouldBlock = isMeteredNetworkViolated(
            releaseIdentifier = command.releaseId,
            mediaPlayingStatus = command.shouldPlay
        )

        if (shouldBlock) {
            return Result.Error(MeteredNetworkError())
        }

        val resultUri = retrievePlaybackResource(
            releaseIdentifier = command.releaseId,
            trackIdentifier = command.track.id,
            targetResource = command.targetResource
        )

        return when (resultUri) {
            is Result.Success -> {
                val resultResolvedUri: PlaybackResource = resultUri.data
                val uri = resultResolvedUri.uri
                val type = resultResolvedUri.sourceType
                val title = resultResolvedUri.title

                // Only submitRelease sets updateRecentCollection, so next-track, seek and restore
                // submissions leave the recent collection untouched.
                if (command.updateRecentCollection) {
                    val userId = coroutineContextProvider.userIdFlow().first()
                    releaseStateResolver.addToRecent(command.releaseId, userId)
                }

                val trackDuration = secondsToMillis(command.track.duration)
                val userId = coroutineContextProvider.userIdFlow().first()
                val playbackSource = playbackSourceMapper(type)
                val tracks = command.tracks
                // indexOf uses equality on Track; the flag is false only when the command's track
                // is the last in the list.
                val hasNext = tracks.indexOf(command.track) < tracks.size - 1
                // Precomputed values from submitRelease are used when present. Otherwise the
                // offset comes from the durations before the track, and the release duration is
                // the sum of all durations.
                val releaseTrackOffset = command.releaseTrackOffset ?: sumOffsetBefore(command.track, tracks)
                val releaseDuration = command.releaseDuration ?: tracks.sumOf { it.duration }
                val item = ReleasePlaybackItem(
                    userId,
                    command.releaseId,
                    playbackSource,
                    hasNext,
                    releaseTrackOffset,
                    releaseDuration,
                    command.track.id,
                    title
                )
                val playerItem = PlayerEngineItem(type, uri, trackDuration, composeMediaMetadata(command.releaseId), tag = item)
                // Converts the offset inside the track from seconds to the engine's milliseconds.
                val startPosition = secondsToMillis(command.trackOffset)

                withContext(Dispatchers.Main) {
                    // The player item, the start position and the command are handed to
                    // SubmitForPlaybackCoroutine, which is invoked on the main dispatcher.
                    SubmitForPlaybackCoroutine(command, this@ReleasePlaybackActionHandler, playerItem, startPosition)()
                }

                Result.Success(Unit)
            }

            is Result.Error -> {
                resultUri
            }
        }
    }

    /**
     * Only releases whose user state is in ContentTypeSets.contentTypes are restored. A
     * track-loading failure is dropped here after prepareReleaseTracks has logged it. shouldPlay
     * false leaves the player paused at the stored offset.
     */
    private suspend fun submitLatestRelease(progress: ReleaseProgress) {
        val releaseType = releaseStateResolver.fetchUserState(progress.releaseId)

        if (releaseType in ContentTypeSets.contentTypes) {
            val tracksResult = prepareReleaseTracks(progress.releaseId)
            if (tracksResult is Result.Success) {
                val tracks = tracksResult.data
                val activePlayingTrack = tracks.firstOrNull { track -> track.id == progress.trackId }

                if (activePlayingTrack != null) {
                    val command = PlaybackSubmitCommand(
                        progress.releaseId,
                        activePlayingTrack,
                        tracks = tracks,
                        trackOffset = progress.trackOffset,
                        shouldPlay = false,
                    )
                    submitForPlayback(command)
                } else {
                    ReaderUtils.logError(this) { "No track found for latest progress $progress" }
                }
            }
        }
    }

    /**
     * Picks the start track and offset, then submits. It uses the given progress, or else the
     * user's stored progress for the release, or else the first track at 0.
     */
    private suspend fun submitRelease(
        releaseIdentifier: String,
        tracks: List<Track>,
        shouldPlay: Boolean,
        playbackProgress: PlaybackProgressBundle?,
        targetResource: PlaybackSource?,
    ): Result<Unit> {
        return when {
            tracks.isEmpty() -> {
                ReaderUtils.logError(this) { "No tracks available for release $releaseIdentifier" }

                Result.Error("No tracks available")
            }

            else -> {
                // Without an explicit progress, the stored progress of the release is used
                val progress = playbackProgress ?: releaseRepository2
                    .fetchProgress(coroutineContextProvider.userIdFlow().first(), releaseIdentifier)
                    ?.let { playbackProgressMapper(it) }

                // These defaults also apply when the progress names a track that is no longer in
                // the list.
                var trackOffset = 0
                var trackToBePlayedInitially = tracks.first()

                if (progress != null) {
                    val activePlayingTrack =
                        tracks.find { trackDetails -> trackDetails.id == progress.trackId }

                    if (activePlayingTrack != null) {
                        trackOffset = progress.trackOffset
                        trackToBePlayedInitially = activePlayingTrack
                    }
                }

                // With durations 100, 200 and 300, progress on the third track at 300 gives 300 +
                // 300 = 600 of 600. With shouldPlay true the check below restarts from the first
                // track; with shouldPlay false the finished position is kept.
                var offsetAcrossTracks = sumOffsetBefore(trackToBePlayedInitially, tracks)

                val sumOfAllTracks =
                    tracks.map { track -> track.duration }.sum()

                // A finished release starts again from its beginning
                if (shouldPlay && offsetAcrossTracks + trackOffset >= sumOfAllTracks) {
                    ReaderUtils.logDebug(this) {
                        "Release $releaseIdentifier finished ($offsetAcrossTracks + $trackOffset of $sumOfAllTracks), starting over"
                    }
                    trackOffset = 0
                    offsetAcrossTracks = 0
                    trackToBePlayedInitially = tracks.first()
                }

                ReaderUtils.logVerbose(this) {
                    "Starting release $releaseIdentifier from track ${trackToBePlayedInitially.id} at $trackOffset"
                }

                // Arguments are positional. releaseTrackOffset and releaseDuration are passed
                // already computed, so submitForPlayback does not derive them again, and this is
                // the only path that updates the recent collection.
                submitForPlayback(
                    PlaybackSubmitCommand(
                        releaseIdentifier,
                        trackToBePlayedInitially,
                        tracks,
                        trackOffset,
                        offsetAcrossTracks,
                        sumOfAllTracks,
                        shouldPlay,
                        targetResource = targetResource,
                        updateRecentCollection = true
                    )
                )
            }
        }
    }

    /**
     * A track together with a position inside it, in seconds, as produced by findTrackAtOffset.
     */
    data class TrackWithOffset(
        val track: Track,
        val trackOffset: Int,
    )

    /**
     * Describes one submission. trackOffset is seconds inside the track; releaseTrackOffset and
     * releaseDuration are seconds across the release, and submitForPlayback derives them when
     * null. submitRelease builds this positionally through shouldPlay, and several of those fields
     * are Int, so reordering them would silently swap values.
     */
    data class PlaybackSubmitCommand(
        val releaseId: String,
        val track: Track,
        val tracks: List<Track>,
        val trackOffset: Int = 0,
        val releaseTrackOffset: Int? = null,
        val releaseDuration: Int? = null,
        val shouldPlay: Boolean = true,
        val targetResource: PlaybackSource? = null,
        val updateRecentCollection: Boolean = false,
    )
}
