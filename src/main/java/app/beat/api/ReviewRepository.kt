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
}
