package app.banner

import domain.BannerGroupRepository
import no.rensavo.sdk.android.apiclient.data.model.dto.NorleRelDto
import result.Result
import api2.CommonApiCallHandler
import result.toUnitResult as asUnit

class BeatNorleRelRepository(
    private val localDataSource: NorleRelLocalDataSource,
    private val remoteDataSource: NorleRelRemoteDataSource
) : BannerGroupRepository {

    override suspend fun fetchNorleRel(norleRelId: String): Result<Unit> {
        val result: Result<NorleRelDto> = CommonApiCallHandler.execute(
            remoteDataSource.remoteCache,
            { it },
            { RemoteFetchNorleRel(remoteDataSource, norleRelId).fetch() },
        )
        // Only a success is persisted; a failure is returned with nothing written.
        if (result is Result.Success) {
            localDataSource.persistBanners(result.value)
        }
        // Callers learn only success or failure; the fetched group itself is dropped.
        return result.asUnit()
    }
}
