/*
 * Writes a fetched bundle to the local database. It first stores each actor with its images and
 * release links. It then stores the release list, either linked to a series or inserted plainly,
 * and finally passes each release list to the persist handler. It opens no transaction itself, so
 * CompoundDataFetcher wraps it in one.
 */
package app.release2

import app.mapping.ListMapper
import app.series2.id
import app.mapping.ContentMappers
import app.model.Actor
import no.rensavo.data.common.model.dto.ReleaseDto
import no.rensavo.data.common.model.dto.SeriesDto

class CompoundDataSaveBlock(
    private val savedRepository: ReleaseLocalDataSource,
    private val context: List<Pair<Actor, List<ReleaseDto>>>?,
    private val userContext: SeriesDto?,
    private val userModel: List<ReleaseDto>
) {
    suspend operator fun invoke() {
        val albumDao = savedRepository.releaseDao
        val albumsResult = savedRepository.persistHandler
        // A null actor list skips this loop. Each actor row and its images are inserted before its
        // releases are linked by actor id.
        context?.forEach { savedReleases ->
            val squashfsFileNodeBuilder = savedReleases.component1()
            val squashfsFileNodeBuilder2 = savedReleases.component2()
            val remoteFavoriteDeletionBlock = savedRepository.actorDao
            remoteFavoriteDeletionBlock.insertActor(ContentMappers.actorEntity(squashfsFileNodeBuilder))
            val watchHistoryRecords = savedRepository.imageDao
            watchHistoryRecords.insertImages(ContentMappers.actorImages(squashfsFileNodeBuilder))
            val userArt = ListMapper(ContentMappers.releaseEntityMapper).invoke(squashfsFileNodeBuilder2)
            albumDao.insertActorReleases(squashfsFileNodeBuilder.id, userArt)
            albumsResult.saveReleasesData(squashfsFileNodeBuilder2)
        }

        // With a series, the series row goes in first and the releases are linked to its id;
        // without one, they are inserted unlinked.
        if (userContext != null) {
            val closeChecker = savedRepository.seriesDao
            closeChecker.insert(ContentMappers.seriesEntity(userContext))
            val releaseIds = userContext.id
            val ids = ListMapper(ContentMappers.releaseEntityMapper)
                .invoke(userModel)
            albumDao.insertSeriesReleases(releaseIds, ids)
        } else {
            val ids = ListMapper(ContentMappers.releaseEntityMapper)
                .invoke(userModel)
            albumDao.insertReleases(ids)
        }

        albumsResult.saveReleasesData(userModel)
    }
}
