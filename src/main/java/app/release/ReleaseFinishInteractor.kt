/*
 * Coordinates release actions for the current user: each suspend method that needs a user id reads
 * it from the dispatchers flow, then forwards it with the release id to one repository call and
 * returns that call's Result. Release lists, recommendations, series lookups and availability go
 * through releaseRepository, the user's rating goes through ratingRepository, and adding or
 * removing a finished release goes through finishRepository. No method changes the interactor's
 * own state, so the calls need no set order.
 */
package app.release

import actor2.BeatActorRepository
import app.beat.api.BeatApi
import app.logging.Logger2
import app.release2.ReleaseRepositoryImpl
import app.session2.UserIdFlowFactory
import flow.awaitFirst
import rating.BeatRatingRepository
import app.releasegroup.BeatReleaseGroupRepository
import result.Result

class ReleaseFinishInteractor(
    releaseRepository: ReleaseRepositoryImpl,
    ratingRepository: BeatRatingRepository,
    val eventTracker: Logger2,
    dispatchers: UserIdFlowFactory,
    finishRepository: BeatReleaseGroupRepository,
    relatedRepository: BeatActorRepository
) {

    /**
     * The repositories arrive as concrete classes but are stored as ReleaseApi and BeatApi, so
     * calls here resolve against those types.
     */
    val releaseRepository: ReleaseApi = releaseRepository
    val ratingRepository: BeatApi = ratingRepository
    val dispatchers: UserIdFlowFactory = dispatchers
    private val finishRepository: BeatReleaseGroupRepository = finishRepository
    val relatedRepository: BeatActorRepository = relatedRepository

    suspend fun fetchFinishedReleases(): Result<Unit> {
        val userId = dispatchers.userIdFlow().awaitFirst()
        return releaseRepository.fetchByContextType(ReleaseListKey.Latest, userId)
    }

    suspend fun fetchUserReleaseRating(releaseId: String): Result<Unit> {
        val userId = dispatchers.userIdFlow().awaitFirst()
        return ratingRepository.fetchUserReleaseRating(userId, releaseId)
    }

    suspend fun fetchNextReleaseAvailability(releaseId: String): Result<Unit> {
        val seriesEntry = releaseRepository.fetchSeriesEntry(releaseId)
        val seriesId = seriesEntry?.seriesId
        val releaseNumber = seriesEntry?.releaseNumber
        // Both seriesId and releaseNumber must be present; a missing entry or a release outside a
        // series ends with Success and makes no further request.
        if (seriesId == null || releaseNumber == null) {
            return Result.Success(Unit)
        }
        // For example, release number 3 checks the availability of number 4 in the same series.
        val nextReleaseNumber = releaseNumber + 1
        val userId = dispatchers.userIdFlow().awaitFirst()
        val userState = releaseRepository.fetchUserState(releaseId)
        // A null from fetchAvailability is also reported as Success.
        return releaseRepository.fetchAvailability(userId, seriesId, nextReleaseNumber, userState) ?: Result.Success(Unit)
    }

    suspend fun fetchRecommendedReleases(releaseId: String): Result<Unit> {
        val userId = dispatchers.userIdFlow().awaitFirst()
        return releaseRepository.syncRecommendations(userId, releaseId)
    }

    suspend fun fetchRelatedReleases(releaseId: String): Result<Unit> {
        val key = ReleaseListKey.Related(releaseId)
        val userId = dispatchers.userIdFlow().awaitFirst()
        return releaseRepository.fetchByContextType(key, userId)
    }

    suspend fun finishRelease(releaseId: String): Result<Unit> {
        // The referrer is set before the user id is awaited, so it is recorded even if the later
        // call fails.
        eventTracker.setReferrer(releaseId)
        val userId = dispatchers.userIdFlow().awaitFirst()
        val result = finishRepository.addReleaseToFinished(userId, releaseId)
        return result
    }

    suspend fun removeFromFinished(releaseId: String): Result<Unit> {
        val userId = dispatchers.userIdFlow().awaitFirst()
        val result = finishRepository.removeReleaseFromFinished(userId, releaseId)
        return result
    }
}
