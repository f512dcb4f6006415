/*
 * Thin wrappers that attach the current user id to release repository calls and pass back its
 * Result unchanged.
 */
package app.release

import actor2.BeatActorRepository
import kotlinx.coroutines.flow.first
import app.release2.ReleaseRepositoryImpl
import result.Result
import app.series2.SeriesRepository
import app.session2.UserIdFlowFactory

class ReleaseDetailsInteractor(
    val releaseRepository: ReleaseRepositoryImpl,
    val libraryStore: BeatActorRepository,
    val catalogSource: SeriesRepository,
    val settingsProvider: UserIdFlowFactory,
) {
    /**
     * Each call reads the user id afresh from the flow's first emission, so a user switch between
     * calls is picked up.
     */
    suspend fun fetchReleaseCompoundData(releaseId: String): Result<Unit> {
        val userId = settingsProvider.userIdFlow().first()
        return releaseRepository.refreshRelease(releaseId, userId)
    }

    suspend fun fetchWishlistReleaseStatus(releaseId: String): Result<Unit> {
        val userId = settingsProvider.userIdFlow().first()
        return releaseRepository.ensureWishlisted(releaseId, userId)
    }
}
