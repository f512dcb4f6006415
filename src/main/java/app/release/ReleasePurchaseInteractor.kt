/*
 * Buys a release for the current user and, only when the purchase call succeeds, asks for the
 * user's credit balance to be fetched again.
 */
package app.release

import app.logging.Logger2
import app.release2.ReleaseRepositoryImpl
import app.session2.UserIdFlowFactory
import app.balance.BalanceRepository
import flow.awaitFirst
import result.Result

class ReleasePurchaseInteractor(
    releaseRepository: ReleaseRepositoryImpl,
    purchaseRepository: BalanceRepository,
    private val eventTracker: Logger2,
    dispatchers: UserIdFlowFactory
) {

    private val releaseRepository: ReleaseApi = releaseRepository
    private val purchaseRepository: BalanceRepository = purchaseRepository
    private val dispatchers: UserIdFlowFactory = dispatchers

    suspend fun purchaseRelease(releaseId: String): Result<Unit> {
        eventTracker.setRegion(releaseId)
        val userId = dispatchers.userIdFlow().awaitFirst()
        var result = releaseRepository.updatePurchase(releaseId, userId)
        when (result) {
            is Result.Success -> {
                result.data.let { Unit }
                // The credit fetch runs only for its effect and its result is discarded; the
                // caller gets the purchase result, so a failed refresh does not turn a successful
                // purchase into a failure.
                purchaseRepository.fetchUserCredits(userId)
            }
            else -> {}
        }
        return result
    }
}
