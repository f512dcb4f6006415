package app.beat.api

import app.model.PageMetadata
import app.model.Rating
import app.session2.UserIdFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import result.Result

/**
 * The ratings of releases: the pages of a release's ratings, the user's own rating of a release,
 * and rating or re-rating it.
 */
interface BeatApi {
    suspend fun fetchReleaseRatings(query: String, page: Int, size: Int): Result<PageMetadata>

    suspend fun rateRelease(userId: String?, rating: Int, review: String, releaseId: String): Result<Unit>

    suspend fun fetchSearch(query: String, limit: Int): Result<Boolean>

    suspend fun fetchUserReleaseRating(userId: String?, contentId: String): Result<Unit>

    fun observeRelease(releaseId: String, userIds: UserIdFlow): Flow<Rating?>

    suspend fun updateTrack(rating: Int, userId: String?, ratingId: String, review: String): Result<Unit>

    fun cachedSource(): StateFlow<List<Rating>>

    /** A page of the release's ratings, as the ratings list asks for it. */
    suspend fun fetchRatings(releaseId: String, page: Int, size: Int): Result<PageMetadata> =
        fetchReleaseRatings(releaseId, page, size)

    /** The ratings list's ratings so far. */
    fun observeRatings(): Flow<List<Rating>> = cachedSource()

    /** The user's own rating of the release, as the ratings list asks for it. */
    fun fetchRatings(releaseId: String, userIdFlow: UserIdFlow): Flow<Rating?> = observeRelease(releaseId, userIdFlow)
}
