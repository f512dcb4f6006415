package app.beat.api

import app.logging.Logger2
import app.release2.ReleaseRepositoryImpl
import app.session2.UserIdFlowFactory
import flow.awaitFirst
import rating.BeatRatingRepository
import result.Result

/**
 * The ratings of releases as the screens use them: the rating repository, the signed-in user whose
 * ratings are read and written, and the analytics event of a rating left.
 */
class ReviewRepository(
    val api: BeatRatingRepository,
    val releaseRepository: ReleaseRepositoryImpl,
    private val logger: Logger2,
    val userIdFlowFactory: UserIdFlowFactory,
) {
    /** The ratings of releases, as the ratings list reads them. */
    val dataSource: BeatApi get() = api
    val ratingsApi: BeatApi get() = api

    /**
     * Rates the release as the current user; a guest gets the repository's error. Only a rating
     * that reached the server is logged as left; a failed post stays queued for the next sync.
     */
    suspend fun rateRelease(rating: Int, comment: String, releaseId: String): Result<Unit> {
        val result = api.rateRelease(userIdFlowFactory.userIdFlow().awaitFirst(), rating, comment, releaseId)
        if (result is Result.Success) {
            logger.logMessage(rating, comment, releaseId)
        }
        return result
    }

    /** Fetches the current user's own rating of the release into the local store. */
    suspend fun fetchUserRating(releaseId: String): Result<Unit> =
        api.fetchUserReleaseRating(userIdFlowFactory.userIdFlow().awaitFirst(), releaseId)

    /** Fetches what the rating screen shows of the release: the current user's own rating of it. */
    suspend fun getRelease(releaseId: String): Result<Unit> = fetchUserRating(releaseId)

    /** Changes the user's rating; as with a new one, only a change that reached the server is logged. */
    suspend fun editRating(ratingId: String, rating: Int, note: String, releaseId: String): Result<Unit> {
        val result = api.updateTrack(rating, userIdFlowFactory.userIdFlow().awaitFirst(), ratingId, note)
        if (result is Result.Success) {
            logger.logMessage(rating, note, releaseId)
        }
        return result
    }
}
