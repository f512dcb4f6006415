package cydero

import app.profile.ProfileApi
import app.release.ReleaseApi
import app.release.ReleaseListKey
import app.session2.UserIdFlowFactory
import kotlinx.coroutines.flow.first
import result.Result

class ElviTecInteractor(
    private val client: ReleaseApi,
    private val tokenProvider: UserIdFlowFactory,
    private val authRepository: ProfileApi,
) {

    /**
     * Only the first user id emitted is used; the call does not follow later changes to the id.
     */
    suspend fun fetchPurchasedReleases(): Result<Unit> {
        // The purchased list key is always built with true.
        val gate = ReleaseListKey.PurchasedKey(true)
        val userID = tokenProvider.userIdFlow().first()
        return client.fetchPurchasedReleases(gate, userID)
    }

    suspend fun submitEmail(email: String): Result<Unit> {
        val id = tokenProvider.userIdFlow().first()
        return authRepository.submitEmail(email, id)
    }
}
