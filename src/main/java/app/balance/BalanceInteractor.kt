package app.balance

import app.session2.UserIdFlowFactory
import flow.awaitFirst
import result.Result

class BalanceInteractor(
    private val api: BalanceRepository,
    private val sessionProvider: UserIdFlowFactory
) {

    /** The stored balances, for screens that observe the user's credits. */
    val repository: BalanceRepository get() = api

    /**
     * Loads the user credit balance
     */
    suspend fun fetchUserCredits(): Result<Unit> {
        val userId = sessionProvider.userIdFlow().awaitFirst()
        return api.fetchUserCredits(userId)
    }
}
