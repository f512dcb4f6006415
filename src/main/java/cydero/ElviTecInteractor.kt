package cydero

import app.profile.ProfileApi
import app.release.ReleaseApi
import app.release.ReleaseListKey
import app.session2.UserIdFlowFactory
import app.model.ReleaseBundle
import app.model.SortType
import app.release.ReleaseSelectionCriteria
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import result.Result

class ElviTecInteractor(
    private val client: ReleaseApi,
    private val tokenProvider: UserIdFlowFactory,
    val authRepository: ProfileApi,
) {

    /**
     * Only the first user id emitted is used; the call does not follow later changes to the id.
     */
    suspend fun fetchPurchasedReleases(): Result<Unit> {
        // The purchased list key is always built with true.
        val gate = ReleaseListKey.Purchased(true)
        val userID = tokenProvider.userIdFlow().first()
        return client.fetchByContextType(gate, userID)
    }

    suspend fun submitEmail(email: String): Result<Unit> {
        val id = tokenProvider.userIdFlow().first()
        return authRepository.submitEmail(email, id)
    }

    /**
     * Whether the user's external catalog account is linked: the user's "purchases" feature; null
     * while no feature is stored.
     */
    fun observeLinkingStatus(): Flow<Boolean?> =
        authRepository.observeNotifications(tokenProvider.userIdFlow()).map { it?.enabled }

    /** The releases bought in the external catalog, as fetched by [fetchPurchasedReleases]. */
    fun observePurchasedReleases(sortType: SortType): Flow<List<ReleaseBundle>> =
        client.observeByContext(
            tokenProvider.userIdFlow(),
            ReleaseSelectionCriteria(releaseContext = ReleaseListKey.Purchased(true), sortType = sortType),
        )
}
