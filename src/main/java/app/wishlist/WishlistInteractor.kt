/*
 * Runs wishlist actions for the signed-in user: each call reads the first user id from the flow
 * factory, then delegates to the release repository and returns its Result unchanged.
 */
package app.wishlist

import app.logging.Logger2
import app.release.ReleaseListKey
import app.release2.ReleaseRepositoryImpl
import app.session2.UserIdFlowFactory
import kotlinx.coroutines.flow.first
import result.Result

class WishlistInteractor(
    val releaseRepository: ReleaseRepositoryImpl,
    private val eventTracker: Logger2,
    private val dispatcherProvider: UserIdFlowFactory
) {

    /** The signed-in user's id source, as the collection screen reads it. */
    val userIdFlowFactory: UserIdFlowFactory get() = dispatcherProvider

    suspend fun addReleaseToWishlist(releaseId: String): Result<Unit> {
        // Only the add path hands the release id to the logger, and does so before the user id is
        // read.
        eventTracker.setEnvironment(releaseId)
        // first() suspends until the flow emits, and throws if the flow completes without
        // emitting.
        val signedInUserId = dispatcherProvider.userIdFlow().first()
        return releaseRepository.postWishlist(releaseId, signedInUserId)
    }

    suspend fun removeReleaseFromWishlist(releaseId: String): Result<Unit> {
        val signedInUserId = dispatcherProvider.userIdFlow().first()
        return releaseRepository.removeFromWishlist(releaseId, signedInUserId)
    }

    suspend fun fetchWishlistReleases(): Result<Unit> {
        // The fetch uses the Charts list key together with the current user id.
        val releaseListKey = ReleaseListKey.Charts
        val signedInUserId = dispatcherProvider.userIdFlow().first()
        return releaseRepository.fetchByContextType(releaseListKey, signedInUserId)
    }
}
