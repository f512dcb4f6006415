package app.playback

import app.mapping.ContentMappers
import app.model.ReleaseAccess
import app.release2.ReleaseRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import playback2.PlaybackStateHolder
import playback2.PlayerViewState

/** The holder whose scope watches for ended releases, under the name the finish job takes it by. */
typealias ReleaseFinishTracker = PlaybackCoroutineScope2

/** The playback scope that watches previews, under the name the resubmission job takes it by. */
typealias ReleasePreviewResubmissionTracker = PlaybackCoroutineScope

/** The player's states as the view shows them, once there is one (the finish tracker's filter takes no null). */
internal fun PlayerViewState.stateFlow() = uiState.filterNotNull()

/** The player's state source. */
internal val PlaybackCoroutineScope.playbackStateSource: PlayerViewState
    get() = stateDispatcher

/** The player's states, once there is one. */
internal fun PlayerViewState.observePlaybackState(): Flow<PlaybackStateHolder> = uiState.filterNotNull()

/** The state of what is playing (the state itself). */
internal val PlaybackStateHolder.currentPlayback: PlaybackStateHolder
    get() = this

/** The id of the release the state's item belongs to. */
internal val PlaybackStateHolder.releaseId: String?
    get() = itemId

/**
 * Whether the user (as the flow names them) has enabled online access to the release: a preview
 * becomes playable in full once it is true.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal fun ReleaseRepositoryImpl.sessionsFor(releaseId: String, userIdFlow: Flow<String?>): Flow<Boolean> =
    userIdFlow.flatMapLatest { userId ->
        database.releaseFeatureDao().observeReleaseFeature(userId ?: "", releaseId).map { features ->
            features.mapNotNull(ContentMappers.CollectionAccessMapper)
                .any { it is ReleaseAccess.OnlineAccess && it.isEnabled() }
        }
    }

/** The release paired with whether it has become playable in full. */
@Suppress("UNCHECKED_CAST")
internal fun PlaybackCoroutineScope.observeResubmission(releaseId: String): Flow<Pair<String, Boolean>> = flow {
    ResubmissionFlatMapper(this@observeResubmission).flatMap(this as FlowCollector<Any?>, releaseId)
}

/** Plays the previewed release in full from where the preview stands. */
@Suppress("UNCHECKED_CAST")
internal suspend fun PlaybackCoroutineScope.resubmitPreview(releaseId: String) =
    (ReleaseHandleCollector<Any>(this) as FlowCollector<Pair<String, Boolean>>).emit(releaseId to true)

/** The coordinator's pause of the engine, on the main thread. */
@Suppress("UNCHECKED_CAST")
internal suspend fun PlaybackActionCoordinator.pause() =
    withContext(Dispatchers.Main, PausePlaybackAction(this, null) as suspend CoroutineScope.() -> Unit)

/** The coordinator's stop of the engine, on the main thread. */
@Suppress("UNCHECKED_CAST")
internal suspend fun PlaybackActionCoordinator.stop() =
    withContext(Dispatchers.Main, StopPlaybackAction(this, null) as suspend CoroutineScope.() -> Unit)
