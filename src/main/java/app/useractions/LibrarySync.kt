package app.useractions

import app.data.UserActionType
import android.os.CountDownTimer
import app.mapping.ContentMappers
import result.combineResults
import app.instance.ReaderUtils
import result.Result
import app.session2.UserIdFlowFactory as DispatcherProvider
import java.time.OffsetDateTime
import java.util.concurrent.TimeUnit
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import app.network.ConnectivityController as AuthRepository
import rating.RatingLocalDataSource
import rating.RatingRemoteDataSource
import app.model.ChangeId
import bookmark.BookmarkLocalDataSource
import bookmark.BookmarkRemoteDataSource
import kotlinx.coroutines.Job
import app.release2.ReleaseLocalDataSource
import release2.ReleaseRemoteDataSource
import app.releasegroup.BeatReleaseGroupRepository2
import app.releasegroup.ReleaseGroupRemoteDataSource
import app.network.ConnectivityController

class LibrarySync internal constructor(
    authRepository: ConnectivityController,
    dispatcherProvider: DispatcherProvider,
    private val changeIdProvider: BaseChangeIdProvider,
    private val userActionRepository: UserActionRepository,
    private val releaseRemoteDataSource: ReleaseRemoteDataSource,
    private val releaseLocalDataSource: ReleaseLocalDataSource,
    private val releaseGroupRemoteDataSource: ReleaseGroupRemoteDataSource,
    internal val releaseGroupRepository: BeatReleaseGroupRepository2,
    private val bookmarkRemoteDataSource: BookmarkRemoteDataSource,
    private val bookmarkLocalDataSource: BookmarkLocalDataSource,
    private val ratingRemoteDataSource: RatingRemoteDataSource,
    private val ratingLocalDataSource: RatingLocalDataSource,
    private val syncFinishedHandler: SyncFinishedHandler,
) {
    internal val authRepository: AuthRepository = authRepository
    internal val settings: DispatcherProvider = dispatcherProvider

    internal val bookmarkScope = CoroutineScope(Dispatchers.IO)
    internal val ratingScope = CoroutineScope(Dispatchers.IO)

    internal var syncJob: Job? = null
    /**
     * With replay = 1 a new collector receives the most recent signal at once, and tryEmit never
     * drops a value.
     */
    internal val updateChannel = MutableSharedFlow<Unit>(replay = 1)
    private val dispatchLazy = lazy { RetryTimer() }

    companion object {
        /**
         * 5 minutes, which is 300,000 ms.
         */
        private val timeoutMillis = TimeUnit.MINUTES.toMillis(5L)
    }

    init {
        // Queues one signal so the first collector is triggered immediately after construction.
        updateChannel.tryEmit(Unit)
    }

    /**
     * The tick interval equals the total duration, so onTick does no work and onFinish fires once,
     * 5 minutes after start.
     */
    inner class RetryTimer : CountDownTimer(timeoutMillis, timeoutMillis) {
        override fun onTick(millisUntilFinished: Long) {
        }
        override fun onFinish() {
            updateChannel.tryEmit(Unit)
        }
    }

    suspend fun saveBookmarkStatus(userId: String, releaseId: String, changeId: Long, modifiedAt: OffsetDateTime): Result<ChangeId?> {
        ReaderUtils.logInfo(this) { "Syncing library status of release $releaseId" }
        // Sends the library status as it is stored now, not as it was when the action was
        // recorded.
        val inLibrary = releaseLocalDataSource.dao.isInLibrary(userId, releaseId)
        return releaseRemoteDataSource.postLibraryStatus(releaseId, inLibrary, changeId, modifiedAt)
    }

    suspend fun syncRating(ratingId: String, changeId: Long, modifiedAt: OffsetDateTime): Result<ChangeId?> {
        ReaderUtils.logInfo(this) { "Syncing rating $ratingId" }
        return ratingLocalDataSource.dao.getRating(ratingId)?.let { rating ->
            ratingRemoteDataSource.updateRating(ratingId, rating.score, rating.comment, changeId, modifiedAt)
        } ?: run {
            ReaderUtils.logInfo(this) { "Rating $ratingId not found locally" }
            // A missing local rating counts as a success with no change id, so it does not fail
            // the whole sync.
            Result.Success(null)
        }
    }

    suspend fun updateReleaseGroup(userId: String, releaseGroupId: String, changeId: Long, modifiedAt: OffsetDateTime): Result<ChangeId?> {
        ReaderUtils.logInfo(this) { "Syncing release group $releaseGroupId" }
        return releaseGroupRepository.releaseGroupDao.getRemoteId(releaseGroupId)?.let { remoteId ->
            val items = releaseGroupRepository.itemDao.getItems(userId, releaseGroupId)
            // Only the first element, the change id, is passed on. The rest of a successful
            // response is discarded.
            when (val result = releaseGroupRemoteDataSource.updateReleaseGroup(releaseGroupId, items, remoteId, changeId, modifiedAt)) {
                is Result.Success -> Result.Success(result.value.first)
                is Result.Error -> result
            }
        } ?: run {
            ReaderUtils.logInfo(this) { "Release group $releaseGroupId not found locally" }
            Result.Success(null)
        }
    }

    suspend fun updateBookmark(userId: String, bookmarkId: String, changeId: Long, modifiedAt: OffsetDateTime): Result<ChangeId?> {
        ReaderUtils.logInfo(this) { "Syncing bookmark $bookmarkId" }
        return bookmarkLocalDataSource.dao.getBookmark(bookmarkId)?.let { bookmark ->
            val mutation = ContentMappers.BOOKMARK_MUTATION.mapper(bookmark)
            val result = bookmarkRemoteDataSource.postBookmark(mutation, changeId, modifiedAt)
            if (result is Result.Success) {
                // Stores the returned value against the local bookmark id before the change id is
                // returned, and only on success.
                bookmarkLocalDataSource.saveBookmark(userId, result.value.third, bookmarkId)
            }
            when (result) {
                is Result.Success -> Result.Success(result.value.first)
                is Result.Error -> result
            }
        } ?: run {
            ReaderUtils.logInfo(this) { "Bookmark $bookmarkId not found locally" }
            Result.Success(null)
        }
    }

    suspend fun syncReleaseGroup(userId: String, releaseGroupId: String, changeId: Long, modifiedAt: OffsetDateTime): Result<ChangeId?> {
        ReaderUtils.logInfo(this) { "Creating release group $releaseGroupId" }
        return releaseGroupRepository.releaseGroupDao.getRemoteId(releaseGroupId)?.let { remoteId ->
            val items = releaseGroupRepository.itemDao.getItems(userId, releaseGroupId)
            val result = releaseGroupRemoteDataSource.createReleaseGroup(items, remoteId, changeId, modifiedAt)
            if (result is Result.Success) {
                // Stores the returned value against the local release group id, and only when
                // creation succeeded.
                releaseGroupRepository.saveReleaseGroup(userId, result.value.third, releaseGroupId)
            }
            when (result) {
                is Result.Success -> Result.Success(result.value.first)
                is Result.Error -> result
            }
        } ?: run {
            ReaderUtils.logInfo(this) { "Release group $releaseGroupId not found locally" }
            Result.Success(null)
        }
    }

    suspend fun updateRating(userId: String, ratingId: String, changeId: Long, modifiedAt: OffsetDateTime): Result<ChangeId?> {
        ReaderUtils.logInfo(this) { "Creating rating $ratingId" }
        return ratingLocalDataSource.dao.getRating(ratingId)?.let { rating ->
            val result = ratingRemoteDataSource.createRating(rating.targetId, rating.score, rating.comment, changeId, modifiedAt)
            if (result is Result.Success) {
                // On success the returned value is saved under the local ratingId.
                ratingLocalDataSource.saveRating(userId, result.value.third, ratingId)
            }
            when (result) {
                is Result.Success -> Result.Success(result.value.first)
                is Result.Error -> result
            }
        } ?: run {
            ReaderUtils.logInfo(this) { "Rating $ratingId not found locally" }
            Result.Success(null)
        }
    }

    /**
     * Returns before syncFinishedHandler runs when no change id can be obtained, so that handler
     * only fires after a change id was read.
     */
    suspend fun refreshAll(userId: String) {
        val changeIdResult = changeIdProvider(userId)
        if (changeIdResult !is Result.Success) return
        val changeId = changeIdResult.value.value
        val actions = userActionRepository.getActions(userId)
        if (actions.isEmpty()) {
            ReaderUtils.logInfo(this) { "No pending user actions" }
        } else {
            ReaderUtils.logInfo(this) { "Syncing pending user actions" }
            // Every action is stamped with the same changeId read above, whatever its own
            // modifiedAt.
            val responses = actions.map { action ->
                withContext(coroutineContext) {
                    async {
                        when (action.type) {
                            UserActionType.RELEASE_BOOKMARK -> saveBookmarkStatus(userId, action.entityId, changeId, action.modifiedAt)
                            UserActionType.RATING_UPDATE -> syncRating(action.entityId, changeId, action.modifiedAt)
                            UserActionType.RELEASE_GROUP_UPDATE -> updateReleaseGroup(userId, action.entityId, changeId, action.modifiedAt)
                            UserActionType.BOOKMARK -> updateBookmark(userId, action.entityId, changeId, action.modifiedAt)
                            UserActionType.RELEASE_GROUP_CREATE -> syncReleaseGroup(userId, action.entityId, changeId, action.modifiedAt)
                            UserActionType.RATING_CREATE -> updateRating(userId, action.entityId, changeId, action.modifiedAt)
                        }
                    }
                }
            }
            // The stored change id is only updated when the combined result is a success;
            // otherwise it keeps its previous value.
            val combined = combineResults(responses.awaitAll())
            if (combined is Result.Success) {
                // Remember the newest change id reported by the server
                val latestChangeId = combined.value.filterNotNull().maxByOrNull { it.value }
                userActionRepository.saveChangeId(userId, latestChangeId)
                ReaderUtils.logInfo(this) { "Pending user actions synced" }
            }
        }
        // Runs both when there were no pending actions and when syncing them failed.
        syncFinishedHandler.onSyncFinished(userId)
    }

}
