package favorite

import app.logging.Logger2
import app.release.ReleaseListKey
import app.release2.ReleaseRepositoryImpl
import app.session2.UserIdFlowFactory
import kotlinx.coroutines.flow.first
import result.Result

/**
 * The signed-in user's favourite releases: added (each add logged), removed and fetched through
 * the release repository, like the wishlist (app.wishlist.WishlistInteractor). The favourites list is the
 * release list ReleaseListKey.Upcoming, the key the favourites collection screen observes.
 */
class FavoriteInteractor(
    val favoriteService: ReleaseRepositoryImpl,
    private val eventTracker: Logger2,
    val userIdFlowFactory: UserIdFlowFactory
) {

    suspend fun addReleaseToFavorites(releaseId: String): Result<Unit> {
        eventTracker.setScreen(releaseId)
        val signedInUserId = userIdFlowFactory.userIdFlow().first()
        return favoriteService.postFavorite(releaseId, signedInUserId)
    }

    suspend fun removeReleaseFromFavorites(releaseId: String): Result<Unit> {
        val signedInUserId = userIdFlowFactory.userIdFlow().first()
        return favoriteService.removeFromFavorites(releaseId, signedInUserId)
    }

    suspend fun fetchFavoriteReleases(): Result<Unit> {
        val signedInUserId = userIdFlowFactory.userIdFlow().first()
        return favoriteService.fetchByContextType(ReleaseListKey.Upcoming, signedInUserId)
    }
}
