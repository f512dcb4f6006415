/*
 * Fetches series from the remote API into the local database and observes stored series as flows.
 * New data reaches seriesDetails only after a successful fetchSeries, because details read only
 * local tables.
 */
package app.series2

import androidx.room.withTransaction
import app.data.SeriesEntity
import app.model.Series
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.toUnitResult
import app.series.SeriesApi
import no.rensavo.data.common.model.dto.SeriesDto
import result.Result

class SeriesRepository(
    val localDataSource: SeriesLocalDataSource,
    val remoteDataSource: SeriesRemoteDataSource,
): SeriesApi {

    suspend fun fetchSeries(seriesId: String): Result<Unit> {
        // executeRequest receives both the error handler and the request lambda. Only a
        // Result.Success leads to a database write; other results skip storage and go straight to
        // toUnitResult.
        val result = remoteDataSource.secondaryApi.executeRequest(
            FetchSeriesErrorLambda(),
            FetchSeriesLambda(remoteDataSource, seriesId),
        )
        // A successfully fetched series is stored locally in one transaction
        if (result is Result.Success) {
            val series = result.data as SeriesDto
            localDataSource.database.withTransaction(PersistSeriesLambda(localDataSource, series))
        }
        return result.toUnitResult()
    }

    override val store: SeriesLocalDataSource get() = localDataSource

    @Suppress("UNCHECKED_CAST")
    override fun seriesDetails(series: SeriesEntity?, seriesId: String): Flow<Series?> =
        flow<Any?> { LoadSeriesLambda(this@SeriesRepository, seriesId)(this, series) } as Flow<Series?>
}
