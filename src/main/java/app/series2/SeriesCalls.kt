package app.series2

import api2.ApiCallExecutor
import api2.ApiCallHandler
import no.rensavo.data.common.model.dto.SeriesDto
import no.rensavo.data.common.model.dto.SingleSeriesResultDto
import result.Result
import retrofit2.Response

/** The series out of the answer to a series request. */
class FetchSeriesErrorLambda : suspend (SingleSeriesResultDto) -> SeriesDto {
    override suspend fun invoke(dto: SingleSeriesResultDto): SeriesDto = dto.series
}

/** Runs [call] and maps its answer's body with [transform], as the repositories' handler does. */
@Suppress("UNCHECKED_CAST")
suspend fun <T, R> ApiCallHandler.executeRequest(transform: suspend (T) -> R, call: suspend () -> Any?): Result<R> =
    (this as ApiCallExecutor).execute(transform) { call() as Response<T> }
