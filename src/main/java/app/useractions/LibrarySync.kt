/*
 * Uploads the user's pending library actions to the server and keeps local records in step with
 * the server's replies. refreshAll fetches a change id, sends each stored action to the handler
 * for its action type, and saves the newest change id the server returns. The handlers read local
 * data, call the matching remote source, and, after creates, store the server's copy back locally.
 * A CountDownTimer and a replaying shared flow signal when another pass should run.
 */
package app.useractions

import app.download6.ActionType
import android.os.CountDownTimer
import app.mapping.BookmarkMutationMapper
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
import kotlinx.coroutines.coroutineScope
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
import app.releasegroup.ReleaseGroupLocalDataSource
import app.releasegroup.ReleaseGroupRemoteDataSource
import app.network.ConnectivityController

/**
 * Takes the local and remote sources for releases, release groups, bookmarks and ratings, plus the
 * action store, change id provider and a handler called when a pass ends.
 */
class LibrarySync internal constructor(
    authRepository: ConnectivityController,
    dispatcherProvider: DispatcherProvider,
    private val changeIdProvider: BaseChangeIdProvider,
    private val userActionRepository: UserActionRepository,
    private val releaseRemoteDataSource: ReleaseRemoteDataSource,
    private val releaseLocalDataSource: ReleaseLocalDataSource,
    private val releaseGroupRemoteDataSource: ReleaseGroupRemoteDataSource,
    internal val releaseGroupRepository: ReleaseGroupLocalDataSource,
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
     * With replay 1, a collector that subscribes after an emit still receives the latest Unit, so
     * the signal from init is not lost.
     */
    internal val updateChannel = MutableSharedFlow<Unit>(replay = 1)
    /**
     * The timer is built on first access to value, so a LibrarySync that never touches the timer
     * never creates one.
     */
    @JvmField val dispatchLazy = lazy { RetryTimer() }

    companion object {
        /**
         * Five minutes is 300,000 ms. It is used as both the total and the tick interval of
         * RetryTimer.
         */
        private val timeoutMillis = TimeUnit.MINUTES.toMillis(5L)
    }

    init {
        // Seeds the flow at construction so the first collector gets a sync signal at once.
        updateChannel.tryEmit(Unit)
    }

    /**
     * After five minutes it emits on updateChannel, the same signal init sends at construction.
     * onTick does nothing.
     */
    inner class RetryTimer : CountDownTimer(timeoutMillis, timeoutMillis) {
        override fun onTick(millisUntilFinished: Long) {
        }
        override fun onFinish() {
            updateChannel.tryEmit(Unit)
        }
    }

    /** One sync pass for the signed-in user; with no user there is nothing to sync. */
    suspend fun userActionsSync(userId: String?) {
        if (userId == null) return
        // The real work is done by UserActionsSyncCoroutine, run inside this coroutineScope. The
        // call returns only when every child coroutine it starts has finished.
        coroutineScope { UserActionsSyncCoroutine(this@LibrarySync, userId)(this) }
    }

    /** The retry timer is a CountDownTimer, so these run on the main thread. */
    internal fun resetTimer() {
        // Cancelling before starting makes the countdown run a full five minutes from now, even if
        // it was already part-way through.
        dispatchLazy.value.cancel()
        dispatchLazy.value.start()
    }

    internal fun cancelTimer() {
        dispatchLazy.value.cancel()
    }

    internal fun startTimer() {
        dispatchLazy.value.start()
    }

    suspend fun saveBookmarkStatus(userId: String, releaseId: String, changeId: Long, modifiedAt: OffsetDateTime): Result<ChangeId?> {
        ReaderUtils.logInfo(this) { "Syncing library status of release $releaseId" }
        // The favourite flag is read from the local database at upload time, so the server gets
        // the current state, not the state when the action was queued.
        val inLibrary = releaseLocalDataSource.releaseDao.isReleaseFavorite(userId, releaseId)
        return releaseRemoteDataSource.postLibraryStatus(releaseId, inLibrary, changeId, modifiedAt)
    }

    suspend fun syncRating(ratingId: String, changeId: Long, modifiedAt: OffsetDateTime): Result<ChangeId?> {
        ReaderUtils.logInfo(this) { "Syncing rating $ratingId" }
        // If the rating is no longer stored locally, the result is Success(null). refreshAll then
        // treats the action as done and removes it.
        return ratingLocalDataSource.getRating(ratingId)?.let { rating ->
            ratingRemoteDataSource.updateRating(ratingId, rating.value, rating.note, changeId, modifiedAt)
        } ?: run {
            ReaderUtils.logInfo(this) { "Rating $ratingId not found locally" }
            Result.Success(null)
        }
    }

    suspend fun updateReleaseGroup(userId: String, releaseGroupId: String, changeId: Long, modifiedAt: OffsetDateTime): Result<ChangeId?> {
        ReaderUtils.logInfo(this) { "Syncing release group $releaseGroupId" }
        // The value from getReleaseGroupName is passed to the server together with the group's
        // current release ids. A missing group gives Success(null).
        return releaseGroupRepository.releaseGroupDao.getReleaseGroupName(releaseGroupId)?.let { remoteId ->
            val items = releaseGroupRepository.releaseDao.getUserReleaseGroupReleaseIds(userId, releaseGroupId)
            // Only the change id from the server's pair is kept. The second element is not used
            // here, unlike in the create handlers.
            when (val result = releaseGroupRemoteDataSource.patchUserReleaseGroup(releaseGroupId, items, remoteId, changeId, modifiedAt)) {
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
        return bookmarkLocalDataSource.bookmarkDao.getBookmark(bookmarkId)?.let { bookmark ->
            val mutation = BookmarkMutationMapper(bookmark)
            val result = bookmarkRemoteDataSource.postBookmark(mutation, changeId, modifiedAt)
            if (result is Result.Success) {
                // The server's copy of the bookmark is saved under the local bookmarkId. This
                // happens only on success, so a failed post leaves local data unchanged.
                bookmarkLocalDataSource.saveBookmark(userId, result.value.second, bookmarkId)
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
        // Creates the group on the server, where updateReleaseGroup only patches an existing one.
        // It sends the same name and release ids.
        return releaseGroupRepository.releaseGroupDao.getReleaseGroupName(releaseGroupId)?.let { remoteId ->
            val items = releaseGroupRepository.releaseDao.getUserReleaseGroupReleaseIds(userId, releaseGroupId)
            val result = releaseGroupRemoteDataSource.createUserReleaseGroup(items, remoteId, changeId, modifiedAt)
            if (result is Result.Success) {
                // The local group is replaced with the server's version, keyed by the local
                // releaseGroupId.
                releaseGroupRepository.replaceUserReleaseGroup(userId, result.value.second, releaseGroupId)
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
        return ratingLocalDataSource.getRating(ratingId)?.let { rating ->
            val result = ratingRemoteDataSource.createRating(rating.entityId, rating.entityType, rating.value, rating.note, changeId, modifiedAt)
            if (result is Result.Success) {
                ratingLocalDataSource.saveRating(userId, result.value.second, ratingId)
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

    suspend fun refreshAll(userId: String) {
        val changeIdResult = changeIdProvider(userId)
        // If the change id can't be fetched, the pass stops here and syncFinishedHandler is not
        // called.
        if (changeIdResult !is Result.Success) return
        val changeId = changeIdResult.value.value
        val actions = userActionRepository.getActions(userId)
        if (actions.isEmpty()) {
            ReaderUtils.logInfo(this) { "No pending user actions" }
        } else {
            ReaderUtils.logInfo(this) { "Syncing pending user actions" }
            // withContext waits for every child it starts, so each async has finished before map
            // moves to the next action. Actions are therefore uploaded one at a time in list
            // order, and awaitAll only collects results that are already complete.
            val responses = actions.map { action ->
                withContext(coroutineContext) {
                    async {
                        // Every action is sent with the same change id from the start of this
                        // pass, plus its own timestamp.
                        when (action.actionType) {
                            ActionType.PATCH_RELEASE -> saveBookmarkStatus(userId, action.entityId, changeId, action.timestamp)
                            ActionType.PATCH_RELEASE_RATING -> syncRating(action.entityId, changeId, action.timestamp)
                            ActionType.PATCH_USER_RELEASE_GROUP -> updateReleaseGroup(userId, action.entityId, changeId, action.timestamp)
                            ActionType.POST_BOOKMARK -> updateBookmark(userId, action.entityId, changeId, action.timestamp)
                            ActionType.POST_USER_RELEASE_GROUP -> syncReleaseGroup(userId, action.entityId, changeId, action.timestamp)
                            ActionType.POST_RELEASE_RATING -> updateRating(userId, action.entityId, changeId, action.timestamp)
                            // Deletes go straight to the remote source, with no local lookup.
                            ActionType.DELETE_USER_RELEASE_GROUP -> releaseGroupRemoteDataSource.deleteUserReleaseGroup(action.entityId, changeId, action.timestamp)
                            ActionType.DELETE_BOOKMARK -> bookmarkRemoteDataSource.deleteBookmark(action.entityId, changeId, action.timestamp)
                            // Wishlist and finished differ only in the fixed group id.
                            ActionType.POST_RELEASE_TO_WISHLIST -> releaseGroupRemoteDataSource.addReleaseToReleaseGroup("wishlist", action.entityId, changeId, action.timestamp)
                            ActionType.DELETE_RELEASE_FROM_WISHLIST -> releaseGroupRemoteDataSource.deleteReleaseFromReleaseGroup("wishlist", action.entityId, changeId, action.timestamp)
                            ActionType.POST_RELEASE_TO_FINISHED -> releaseGroupRemoteDataSource.addReleaseToReleaseGroup("finished", action.entityId, changeId, action.timestamp)
                            ActionType.DELETE_RELEASE_FROM_FINISHED -> releaseGroupRemoteDataSource.deleteReleaseFromReleaseGroup("finished", action.entityId, changeId, action.timestamp)
                        }.also { result ->
                            // An uploaded action is removed so it is not sent again; a failed one stays.
                            if (result is Result.Success) userActionRepository.dao.updateCollection(userId, action.entityId, action.actionType)
                        }
                    }
                }
            }
            val results = responses.awaitAll()
            // The newest change id is saved only when combineResults gives Success. If it does
            // not, the change id is not saved, although actions that succeeded were already
            // removed one by one.
            val combined = combineResults(results)
            if (combined is Result.Success) {
                // Remember the newest change id reported by the server
                val latestChangeId = results.mapNotNull { (it as Result.Success).value }.maxByOrNull { it.value }
                userActionRepository.saveChangeId(userId, latestChangeId)
                ReaderUtils.logInfo(this) { "Pending user actions synced" }
            }
        }
        // Runs both when there were no actions and after uploading them, whatever the combined
        // result.
        syncFinishedHandler.onSyncFinished(userId)
    }

}
