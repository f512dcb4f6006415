/*
 * Accepts playback commands from the interactor interface and passes them on to the coordinator,
 * mostly through inPlaybackScope, where each new action cancels the one still running from before.
 * Commands that start playback first make sure PlaybackService is running. Fast-forward and rewind
 * take a step count and a rate from the list repository and seek by their rounded product.
 * observeState turns changes of the UI's current item id into fetches of progress details.
 */
package app.playback

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import bookmark.BookmarkRepository
import app.player.PlayerEngine
import kotlin.coroutines.CoroutineContext
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import logging.logDebug
import playback2.PlaybackSource
import app.logging.PlaybackCommand
import app.model.Bookmark
import no.rensavo.data.playback.PlaybackService
import playback2.ListRepository
import playback2.PlaybackInteractor
import playback2.PlaybackItemType
import playback2.PlayerViewState
import app.progress4.RemoteApi
import app.release.ReleaseApi
import result.Result
import app.session2.UserIdFlow

class PlaybackController(
    private val context: Context,
    val playerEngine: PlayerEngine,
    private val listRepository: ListRepository,
    private val playbackActionsContext: CoroutineContext,
    internal val coordinator: PlaybackActionCoordinator,
    internal val playbackStateDispatcher: PlayerViewState,
    private val releaseRepository: ReleaseApi,
    internal val userIdFlow: UserIdFlow,
    internal val mediaProgressRepository: RemoteApi,
    private val bookmarkRepository: BookmarkRepository
) : PlaybackInteractor {

    private val scope = CoroutineScope(playbackActionsContext)
    /**
     * Holds the Deferred of the most recent inPlaybackScope action, so the next action can cancel
     * it.
     */
    private var job: Job? = null

    init {
        // Runs in the scope so that building the controller does not suspend while the engine
        // initialises.
        scope.launch { playerEngine.initialize() }
        // The user's stored speed is applied to the engine, and again on every change.
        scope.launch(block = TrackPlaybackSpeedCoroutine(this))
    }

    /** The user's stored playback speeds, which the speed job follows. */
    internal val playbackRepository: ListRepository
        get() = listRepository

    /** Plays on at the speed; the engine is driven on the main thread. */
    internal suspend fun setPlaybackSpeedInternal(speed: Float) = withContext(Dispatchers.Main) {
        playerEngine.changeSpeed(speed)
    }

    suspend fun seekPosition(offset: Int) {
        // The first value emitted is used as milliseconds per unit of offset.
        val interval = listRepository.observeReleases(userIdFlow).first()

        // For example, an offset of 15 at a rate of 1000.0 seeks by 15000 ms, and rewinding by 15
        // seeks by -15000 ms.
        val seekAmountMillis = (offset * interval).roundToInt()
        logDebug { "Seeking by $seekAmountMillis ms at rate $interval" }
        coordinator.seekBy(seekAmountMillis)
    }

    internal fun ensureServiceRunning() {
        val manager = context.getSystemService(ActivityManager::class.java)
        // Integer.MAX_VALUE asks for every running service, and a match is made by class name
        // against PlaybackService.
        val isRunning = manager.getRunningServices(Integer.MAX_VALUE).any {
            it.service.className == PlaybackService::class.java.name
        }
        if (isRunning) {
            return
        }
        val intent = Intent(context, PlaybackService::class.java)
        // Starts the service only when no match was found, so repeated play commands do not start
        // it twice.
        context.startService(intent)
    }

    /**
     * Requests fresh access for the release when either the online or the offline access is missing.
     */
    suspend fun resolveAccess(
        releaseId: String,
        userId: String?,
    ) {
        val onlineAccess = releaseRepository.getTrackInfo(releaseId, "online_access", userId)
        val offlineAccess = releaseRepository.getTrackInfo(releaseId, "offline_access", userId)
        // If either access is missing, a fetch is made for this single release. The last played
        // release is submitted in both cases.
        if (onlineAccess == null || offlineAccess == null) {
            releaseRepository.fetchReleasesForUser(userId, null, listOf(releaseId))
        }
        coordinator.submitLastPlayedRelease()
    }

    /**
     * Runs the block in the playback scope, cancelling the previously started action: its caller
     * ends with the cancellation.
     */
    private suspend fun <T> inPlaybackScope(block: suspend () -> T): T {
        // Cancelling before the new async starts keeps at most one action running. The earlier
        // caller's await then ends with a CancellationException.
        job?.cancel()
        // job is set before await, so a later call can cancel this action while it is still
        // suspended.
        return scope.async { block() }.also { job = it }.await()
    }

    override suspend fun togglePlayback(item: PlaybackCommand): Result<Unit> {
        return inPlaybackScope {
            ensureServiceRunning()
            // The continuation's result is cast to Result<Unit>, which is the return type here.
            @Suppress("UNCHECKED_CAST")
            coordinator.performCurrentItemType { TogglePlaybackContinuation(coordinator, item)(it) as Result<Unit> }
        }
    }

    override suspend fun playTrack(releaseId: String, item: PlaybackCommand, type: PlaybackItemType): Result<Unit> {
        return inPlaybackScope {
            ensureServiceRunning()
            coordinator.toggleOrPlayItem(releaseId, item, type)
        }
    }

    override suspend fun playFromBookmarkPosition(releaseId: String, bookmark: Bookmark): Result<Unit> {
        return inPlaybackScope {
            ensureServiceRunning()
            // Suspends until the user id flow emits a non-null id.
            resolveAccess(releaseId, userIdFlow.filterNotNull().first())
            coordinator.playFromBookmark(releaseId, bookmark)
        }
    }

    override suspend fun playFromBookmark(releaseId: String, bookmarkId: String): Result<Unit> {
        // The lookup runs outside inPlaybackScope, so a missing bookmark returns an error without
        // cancelling the action that is currently running.
        val bookmark = bookmarkRepository.getBookmark(releaseId, bookmarkId)
        if (bookmark == null) {
            return Result.Error("Unable to play from bookmark $bookmarkId for release $releaseId: bookmark not found")
        }
        return playFromBookmarkPosition(releaseId, bookmark)
    }

    override suspend fun pause() {
        inPlaybackScope {
            coordinator.pause()
        }
    }

    override suspend fun fastForward() {
        // Uses withContext and not inPlaybackScope, so a seek neither cancels the running action
        // nor can be cancelled by a later one.
        withContext(playbackActionsContext) {
            val amount = listRepository.observeCount().first()
            logDebug { "Performing fast-forward by $amount" }
            seekPosition(amount)
        }
    }

    override suspend fun rewind() {
        withContext(playbackActionsContext) {
            val amount = listRepository.observeCount().first()
            logDebug { "Performing rewind by $amount" }
            seekPosition(-amount)
        }
    }

    override suspend fun stop() {
        inPlaybackScope {
            coordinator.stop()
        }
    }

    /** Brings back the user's last played release, unless what is active here is already there. */
    override suspend fun submitLastPlayedRelease() {
        inPlaybackScope { LastPlayedReleaseSubmitCoroutine(this)() }
    }

    override suspend fun resume() {
        inPlaybackScope {
            // If there is no current item id, the block returns early and nothing is resubmitted.
            coordinator.resubmitItem(coordinator.getPlaybackState().itemId ?: return@inPlaybackScope, null, null)
        }
    }

    override suspend fun resubmitActiveRelease(
        releaseId: String,
        options: PlaybackSource?,
        type: PlaybackItemType?,
    ): Result<Unit> {
        return inPlaybackScope {
            coordinator.resubmitItem(releaseId, options, type)
        }
    }

    override suspend fun seekTo(positionMs: Int) {
        inPlaybackScope {
            coordinator.seekTo(positionMs)
        }
    }

    override suspend fun switchToNextReleaseTrack() {
        inPlaybackScope {
            coordinator.skipToNext()
        }
    }

    /**
     * Only a change of release id passes distinctUntilChangedBy, so a change of user id alone does
     * not trigger a new fetch. Because null ids are filtered after that check, the sequence A,
     * null, A fetches A twice. flatMapLatest drops a fetch that is still in flight once a new id
     * arrives.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun observeState() = combine(
        playbackStateDispatcher.uiState.map { it?.itemId },
        userIdFlow,
    ) { releaseId, userId -> releaseId to userId }
        .distinctUntilChangedBy { it.first }
        .filter { (releaseId, _) -> releaseId != null }
        .flatMapLatest { (releaseId, userId) ->
            flow { emit(mediaProgressRepository.fetchDetails(releaseId)) }
        }
}
