/*
 * Fetches one banner group from the API and, only when the call succeeds, stores it locally before
 * returning a result without the payload. The remote call, the DTO mapping and the local write run
 * in that fixed order inside `fetchNorleRel`.
 */
package app.banner

import domain.BannerGroupRepository
import no.rensavo.sdk.android.apiclient.data.model.dto.NorleRelDto
import result.Result
import no.rensavo.sdk.android.apiclient.data.model.dto.SingleNorleRelResultDto
import result.toUnitResult as asUnit

class BeatNorleRelRepository(
    internal val localDataSource: NorleRelLocalDataSource,
    private val remoteDataSource: NorleRelRemoteDataSource
) : BannerGroupRepository {

    override suspend fun fetchNorleRel(norleRelId: String): Result<Unit> {
        // The mapper lifts the `group` out of the single-result wrapper, so `result` carries a
        // `NorleRelDto` that can be persisted directly.
        val result: Result<NorleRelDto> = remoteDataSource.remoteCache.performApiCall(
            null,
            { dto: SingleNorleRelResultDto -> dto.group },
            { RemoteFetchNorleRel(remoteDataSource, norleRelId).fetch() },
        )
        // A failed result skips the write and is passed on unchanged by `asUnit`.
        if (result is Result.Success) {
            localDataSource.persistBanners(result.value)
        }
        return result.asUnit()
    }
}
