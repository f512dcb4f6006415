package app.release2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class LoadFavoriteStatusFlow(
    private val observeFavoriteStatusUseCase: Boolean,
    private val authRepository: ReleaseLocalDataSource,
    private val flowCollector: String
) {
    // Falls back to the default value when there is no user id or no stored status
    suspend operator fun invoke(flow: FlowCollector<Boolean>, id: String?) {
        val _getUserId = authRepository.releaseDao
        // A null id never queries the DAO; a single default value is emitted.
        @Suppress("UNCHECKED_CAST") val localMediaDataSource = id?.let { _getUserId.isFavoriteRelease(flowCollector, it) as Flow<Boolean> }
            ?: flowOf(observeFavoriteStatusUseCase)
        // emitAll suspends until the chosen flow completes.
        flow.emitAll(localMediaDataSource)
    }
}
