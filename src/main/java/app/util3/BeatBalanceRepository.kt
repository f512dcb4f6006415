package app.util3

import api2.ApiCallExecutor
import api2.BeatApiService
import api2.DefaultApiCallExecutor
import app.balance.BalanceRepository
import app.content2.PutEntry
import app.content2.RemoveBalances
import app.content2.RuntimeStore
import app.mapping.ContentMappers
import app.model.Balance
import errors.GuestForbiddenError
import kotlinx.coroutines.flow.Flow
import no.rensavo.data.common.model.dto.BalanceCollectionResultDto
import result.Result
import result.toUnitResult

/**
 * Beat implementation of [BalanceRepository]. Fetches balances through the API and writes them
 * into the runtime store on success; on error the store receives a [RemoveBalances] update.
 */
class BeatBalanceRepository(
    private val apiClient: BeatApiService,
    executor: DefaultApiCallExecutor,
    private val runtimeStore: RuntimeStore
) : BalanceRepository {

    private val executor: ApiCallExecutor = executor

    override suspend fun fetchUserCredits(userId: String?): Result<Unit> {
        // Without a user id (guest) the request is not made at all.
        val result: Result<List<Balance>> = userId
            ?.let {
                executor.execute(
                    transform = { dto: BalanceCollectionResultDto ->
                        PairFactory.wrap(
                            ContentMappers.balanceMapper,
                            ContentMappers.balanceMapper
                        ).invoke(dto.balances)
                    },
                    getResponse = { apiClient.getUserBalances(it) }
                )
            }
            ?: Result.Error(GuestForbiddenError())

        // The store changes on both outcomes; any error, including a guest call without a user id,
        // removes balances. The success key is a literal that must equal BALANCES_KEY, or
        // observeCredits will not see the write.
        when (result) {
            is Result.Success -> runtimeStore.update(PutEntry("key_balances", result.data))
            is Result.Error -> runtimeStore.update(RemoveBalances())
        }

        // Callers learn only success or failure; the balances themselves are read through
        // observeCredits.
        return result.toUnitResult()
    }

    override fun observeCredits(): Flow<List<Balance>?> =
        runtimeStore.observe(BALANCES_KEY)

    companion object {
        const val BALANCES_KEY = "key_balances"
    }
}
