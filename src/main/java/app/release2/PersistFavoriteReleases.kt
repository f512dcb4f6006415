package app.release2

import no.rensavo.data.common.model.dto.ReleaseDto
import app.mapping.ContentMappers
import app.mapping.ListMapper

internal suspend fun ReleaseLocalDataSource.persistFavoriteReleases(
    userId: String,
    releases: List<ReleaseDto>,
) {
    val entities = ListMapper(ContentMappers.releaseEntityMapper).invoke(releases)
    // Syncs the entities under userId, then saves the full data from the DTOs.
    releaseDao.syncTagsBatch(userId, entities)
    releasePersistHandler.saveReleasesData(releases)
}
