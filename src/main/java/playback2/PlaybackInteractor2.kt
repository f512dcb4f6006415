/*
 * Gathers playback-facing flows and commands over several injected collaborators; the progress and
 * active-id getters build a new flow chain on every read. Progress is combined with the user id
 * stream, then filtered, then reduced to progress alone. The active item id and the current
 * release come from the player ui state, with idle states removed. Speed is read and written per
 * user id through the speed store. Playing a release or its preview goes through the playback
 * controller and un-pauses sync on success.
 */
package playback2

import api.UserSyncApi
import app.logging.Logger2
import app.logging.PlaybackCommand
import app.model.PlaybackStateSets
import app.playback.PlaybackRepository
import app.release2.ReleaseRepositoryImpl
import app.session2.UserIdFlowFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import progress2.MediaProgressRepository
import result.Result
import flow.FlowUtils
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

class PlaybackInteractor2(
    val playbackController: PlaybackInteractor,
    val speedStore: PlaybackRepository,
    val playbackStateDispatcher: PlayerViewState,
    val sleepModeController: PlayerControls,
    val eventTracker: Logger2,
    val volumeController: UserSyncApi,
    val userProvider: UserIdFlowFactory,
    val trackRepository: MediaProgressRepository,
    val playbackAnalytics: ReleaseRepositoryImpl
) {

    /**
     * Combine waits until both the player events and the user id flow have emitted once, then
     * emits again on each new value of either. The pairs are then filtered and reduced to the
     * progress alone.
     */
    val currentUserPlaybackProgress: MappedPlaybackProgressFlow
        get() {
            val flow1: Flow<ActivePlaybackProgress?> = playbackStateDispatcher.events
            val flow2 = userProvider.userIdFlow()
            val transform: suspend (ActivePlaybackProgress?, String?) -> Pair<ActivePlaybackProgress?, String?> =
                CurrentUserPlaybackProgressLambda(3, null) as suspend (ActivePlaybackProgress?, String?) -> Pair<ActivePlaybackProgress?, String?>
            return MappedPlaybackProgressFlow(FilteredPlaybackProgressFlow(
                combine(
                    flow1,
                    flow2,
                    transform
                )
            ))
        }

    val playbackActiveItemId: Flow<String>
        get() {
            // Null ui states, idle states and null item ids are all skipped, so only ids of a
            // non-idle item are emitted.
            return ActiveItemIdFlow(playbackStateDispatcher.uiState.filterNotNull()).map { it.itemId }.filterNotNull()
        }

    /**
     * The stored release of the active playback item, followed across item changes; null while
     * the player is idle (nothing loaded, or stopped) or that release is not stored.
     */
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    fun currentRelease(): Flow<app.model.ReleaseBundle?> =
        playbackStateDispatcher.uiState.map { it?.takeIf { s -> s.state !in PlaybackStateSets.idleStates }?.itemId }
            .flatMapLatest { id -> id?.let { playbackAnalytics.observeMetadata(it, userProvider.userIdFlow()) } ?: flowOf(null) }

    val playbackSpeed: Flow<Float>
        get() {
            return speedStore.observeReleases(userProvider.userIdFlow())
        }

    suspend fun setPlaybackSpeed(speed: Float) {
        val userIdFlow = userProvider.userIdFlow()
        val flow: Flow<Float> = speedStore.observeReleases(userIdFlow)
        // Nothing is written or tracked when the speed read from the store already equals the
        // requested one; for example, requesting 1.5 while 1.5 is stored does nothing.
        if (FlowUtils.first(flow) != speed) {
            // With no user id the method returns before writing, so the tracker is not told about
            // a speed that was never stored.
            speedStore.updateProgress(FlowUtils.firstValue(userIdFlow) ?: return, speed)
            eventTracker.setSampleRate(speed)
        }
    }

    suspend fun toggleOrPlayRelease(
        releaseId: String,
        command: PlaybackCommand
    ): Result<Unit> {
        // The controller's result is returned as is. Only a success also un-pauses sync; a failure
        // leaves the sync state untouched.
        val res = playbackController.playTrack(releaseId, command, PlaybackItemType.RELEASE)
        if (res is Result.Success<*>) {
            val data = (res as Result.Success<*>).data
            volumeController.setSyncPaused(false)
        }
        return res
    }

    suspend fun toggleOrPlayReleasePreview(
        releaseId: String,
        command: PlaybackCommand
    ): Result<Unit> {
        // Works the same way as the full release, but asks the controller for the preview item
        // type.
        val res = playbackController.playTrack(releaseId, command, PlaybackItemType.RELEASE_PREVIEW)
        if (res is Result.Success<*>) {
            val data = (res as Result.Success<*>).data
            volumeController.setSyncPaused(false)
        }
        return res
    }

    /**
     * Forwards only holders whose state is outside the idle set, keeping the rest in their
     * original order.
     */
    class ActiveItemIdFlow(
        val source: Flow<PlaybackStateHolder>
    ) : Flow<PlaybackStateHolder> {

        override suspend fun collect(collector: FlowCollector<PlaybackStateHolder>) {
            source.collect(ActiveItemIdFilterCollector(collector))
        }

        private class ActiveItemIdFilterCollector(
            private val collector: FlowCollector<PlaybackStateHolder>
        ) : FlowCollector<PlaybackStateHolder> {

            // Drops states listed in the idle set.
            override suspend fun emit(value: PlaybackStateHolder) {
                val activeStates = PlaybackStateSets.activeStates
                if (value.state !in PlaybackStateSets.idleStates) {
                    collector.emit(value)
                }
            }
        }
    }
}
