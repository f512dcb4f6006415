/*
 * Loads a release's compound data from the remote source, stores all of it locally in one database
 * transaction, and then requests alternates for each actor's releases in parallel. A remote error
 * is returned as it is, and nothing is saved in that case. The alternate results are merged into
 * one result with combineResults.
 */
package app.release2

import androidx.room.withTransaction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import no.rensavo.data.common.model.dto.ReleaseDto
import result.Result
import result.combineResults

class CompoundDataFetcher(
    private val repository: ReleaseRepositoryImpl,
    private val context: ReleaseDto,
    private val currentTrack: String
) {
    suspend operator fun invoke(
        coupon: CoroutineScope
    ): Result<*> {
        val squashfsFileNodes = repository.remoteDataSource
        val savedAlbum = squashfsFileNodes.fetchResources(context)
        return when (savedAlbum) {
            is Result.Success -> {
                // The success payload splits into actor-release pairs, an optional series and a
                // nullable release list, and a null release list is saved as empty.
                val (typeNodeBuilder, typeNodeBuilder2, releaseDto) = savedAlbum.data
                val cwd = repository.localDataSource
                cwd.database.withTransaction {
                    CompoundDataSaveBlock(cwd, typeNodeBuilder, typeNodeBuilder2, releaseDto.orEmpty())()
                }
                // Each actor's release list gets its own async job in the caller's scope. A null
                // pair list skips the fetching and yields Success(Unit).
                val release3 = typeNodeBuilder?.map { it.second }?.map { releases ->
                    coupon.async { AlternateIdsFetcher(repository, currentTrack, releases)() }
                }
                val position = release3?.awaitAll()
                if (position != null) {
                    combineResults(position)
                } else {
                    Result.Success(Unit)
                }
            }

            is Result.Error -> savedAlbum
        }
    }

    private class AlternateIdsFetcher(
        private val repository: ReleaseRepositoryImpl,
        private val localReleaseId: String,
        private val futureAlternates: List<ReleaseDto>
    ) {
        suspend operator fun invoke(): Result<*> {
            val callbackFlowCollector = futureAlternates.map { it.id }
            return repository.fetchAlternates(localReleaseId, callbackFlowCollector)
        }
    }
}
