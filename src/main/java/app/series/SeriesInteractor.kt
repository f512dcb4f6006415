/*
 * Fetches a series' releases for the current user through the release repository.
 */
package app.series

import app.release.ReleaseListKey
import app.release2.ReleaseRepositoryImpl
import app.session2.UserIdFlowFactory
import result.Result
import kotlinx.coroutines.flow.first

class SeriesInteractor(
    val api: SeriesRepository,
    val seriesRepository: ReleaseRepositoryImpl,
    val tokenProvider: UserIdFlowFactory
) {

    suspend fun fetchSeriesReleases(seriesId: String, limit: Int?): Result<Unit> {
        val listKey = ReleaseListKey.Series(seriesId, limit)
        // first() reads only the current user id and then stops collecting.
        val userId = tokenProvider.userIdFlow().first()
        return seriesRepository.fetchByContextType(listKey, userId)
    }
}
