package api

import app.data.StreamContextEntity
import app.data.dao.ReleaseSyncDao
import app.mapping.ContentMappers
import app.model.LoadState
import app.model.ReleaseBundle
import app.release.ReleaseApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import storage.StreamContextService

/*
 * The names ReaderController reads, joined to the classes that hold them.
 */

/** The reader's state source that ReaderController follows: the app's ReaderStateHolder. */
typealias ReleaseDetailsView = ActionFlowSource

/** A release as the reader shows it, with the user's data the criteria ask for. */
typealias ReleaseItemReadState = ReleaseBundle

/** The state of the reader's item (null once it is let go). */
fun ActionFlowSource.stateFlow(): StateFlow<LoadState?> = ratingFlow

/** The release of the reader's item, whose data the reader shows. */
val LoadState.newItemsCount: String? get() = tag?.releaseId

/** The release of the reader's item, the one read last. */
val LoadState.recentItemId: String? get() = tag?.releaseId

/** The stored release with its authors, for the user the flow names. */
fun ReleaseApi.observeRecentRelease(releaseId: String, userIdFlow: Flow<String?>): Flow<ReleaseBundle?> =
    observeMetadata(releaseId, userIdFlow)

/** A stored stream context as the key a reader item carries. */
internal val ContentMappers.streamContextKey get() = coverMapper

/** The stored stream contexts, per user and track. */
val StreamContextService.streamContextDao: ReleaseSyncDao get() = dao

/** The stream context stored for the user and track, or null. */
suspend fun ReleaseSyncDao.findFeature(userId: String, trackId: String): StreamContextEntity? = find(userId, trackId)
