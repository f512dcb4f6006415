/*
 * Keeps a user's release ratings in step between a local store and a remote service. Reads come
 * from local sources or a cache, and remote pages are saved into that cache. Writes by a signed-in
 * user are stored locally first, then sent with a change id from ratingStore. A successful send
 * stores the returned change id. A failed send, or a failed change-id lookup, queues a pending
 * user action with the same rating id and timestamp.
 */
package rating

import app.download6.ActionType
import app.data.ReviewedReleaseEntity
import app.data.UserActionEntity
import app.model.PageMetadata
import app.release2.ReleaseLocalDataSource
import app.resources.ReleaseRatingsCache
import app.useractions.BaseChangeIdProvider
import app.useractions.UserActionsLocalDataSource
import errors.GuestForbiddenError
import app.mapping.ContentMappers
import app.beat.api.BeatApi
import result.Result
import user.UserIdProvider
import result.toUnitResult
import java.time.OffsetDateTime
import java.util.UUID

class BeatRatingRepository(
    private val localDataSource: RatingLocalDataSource,
    private val remoteDataSource: RatingRemoteDataSource,
    private val ratingApi: ReleaseLocalDataSource,
    private val ratingStore: BaseChangeIdProvider,
    private val pendingRatings: UserActionsLocalDataSource,
    private val userSession: ReleaseRatingsCache,
) : BeatApi {
    /**
     * This is the cache that fetchReleaseRatings fills with raw items on each successful page.
     */
    override fun cachedSource() = userSession.ratings

    /**
     * The flow switches whenever the signed-in user changes and emits null while userIds yields
     * null.
     */
    override fun observeRelease(
        releaseId: String,
        userIds: UserIdProvider
    ) = localDataSource.loadUserReleaseRating(releaseId, userIds)

    override suspend fun fetchReleaseRatings(
        query: String,
        page: Int,
        size: Int,
    ): Result<PageMetadata> {
        val result = remoteDataSource.fetchReleaseRatings(query, page, size)

        // Only raw items are cached, before mapping, and an error leaves the cache unchanged.
        if (result is Result.Success) {
            userSession.save(result.data.items)
        }

        return when (result) {
            is Result.Success -> Result.Success(data = ContentMappers.pairMapper.transform(result.data))
            is Result.Error -> result
        }
    }

    /**
     * Asks for page 0 with size limit and does not touch the cache; an empty page gives
     * Success(false).
     */
    override suspend fun fetchSearch(query: String, limit: Int): Result<Boolean> {
        val result = remoteDataSource.fetchReleaseRatings(query, 0, limit)

        return when (result) {
            is Result.Success -> Result.Success(data = result.data.items.isNotEmpty())
            is Result.Error -> result
        }
    }

    override suspend fun rateRelease(
        userId: String?,
        rating: Int,
        review: String,
        releaseId: String,
    ): Result<Unit> {
        // Guests are rejected before anything is written locally.
        if (userId == null) {
            return Result.Error(error = GuestForbiddenError())
        }
        // This random id keys the local row, the queued action and the later updateFromRemote
        // call.
        val ratingId = UUID.randomUUID().toString()
        // Local writes happen before any network call, so they remain even when the remote steps
        // fail.
        localDataSource.replaceLocal(userId, ratingId, releaseId, rating, review)
        ratingApi.insertReviewedReleases(listOf(ReviewedReleaseEntity(releaseId, userId)))
        val date = OffsetDateTime.now()
        // If the change id cannot be obtained, its Error becomes the result and no request is
        // sent.
        val result = when (val changeId = ratingStore.invoke(userId)) {
            is Result.Success -> {
                val remote = remoteDataSource.postReleaseRating(
                    releaseId,
                    rating,
                    review,
                    changeId.data.value,
                    date
                )
                if (remote is Result.Success) {
                    // On success the reply pairs a new change id with the server's rating, which
                    // replaces the local row held under ratingId.
                    val (newChangeId, dto) = remote.data
                    pendingRatings.updateChangeId(userId, newChangeId)
                    localDataSource.updateFromRemote(userId, dto, ratingId)
                }
                remote
            }
            is Result.Error -> changeId
        }

        // Queue the rating so it can be posted later
        if (result is Result.Error) {
            // Either failure path lands here, so the action can be replayed later with the same
            // ratingId and date.
            pendingRatings.save(
                UserActionEntity(userId, ratingId, ActionType.POST_RELEASE_RATING, date)
            )
        }

        return result.toUnitResult()
    }

    override suspend fun fetchUserReleaseRating(userId: String?, contentId: String): Result<Unit> {
        return if (userId != null) {
            val result = remoteDataSource.fetchUserRating(contentId)
            // A success carrying null data still returns success but writes nothing.
            if (result is Result.Success && result.data != null) {
                localDataSource.saveRating(userId, result.data)
            }

            result.toUnitResult()
        } else {
            Result.Error(
                error = GuestForbiddenError()
            )
        }
    }

    override suspend fun updateTrack(
        rating: Int,
        userId: String?,
        ratingId: String,
        review: String,
    ): Result<Unit> {
        if (userId == null) {
            return Result.Error(error = GuestForbiddenError())
        }
        // The local row is changed by ratingId before the remote patch is attempted.
        localDataSource.updateRating(rating, ratingId, review)
        val timestamp = OffsetDateTime.now()
        val result = when (val changeId = ratingStore.invoke(userId)) {
            is Result.Success -> {
                val remote = remoteDataSource.patchReleaseRating(
                    ratingId,
                    rating,
                    review,
                    changeId.data.value,
                    timestamp
                )
                if (remote is Result.Success) {
                    // A successful patch yields only a change id, so unlike rateRelease the local
                    // row is not refreshed from the server.
                    pendingRatings.updateChangeId(userId, remote.data)
                }
                remote
            }
            is Result.Error -> changeId
        }

        // Queue the change so it can be patched later
        if (result is Result.Error) {
            // Queued with the same timestamp that was sent in the patch attempt.
            pendingRatings.save(
                UserActionEntity(userId, ratingId, ActionType.PATCH_RELEASE_RATING, timestamp)
            )
        }

        return result.toUnitResult()
    }
}
