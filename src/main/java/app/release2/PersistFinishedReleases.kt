package app.release2

import no.rensavo.data.common.model.dto.ReleaseDto
import app.mapping.ContentMappers
import app.mapping.ListMapper

// Persistence helpers
internal suspend fun ReleaseLocalDataSource.persistFinishedReleases(
    userId: String,
    releases: List<ReleaseDto>,
) {
    val entities = ListMapper(ContentMappers.releaseEntityMapper).invoke(releases)
    // Syncs entities under userId before saving the full data from the DTOs.
    releaseDao.syncAttachmentsFinal(userId, entities)
    releasePersistHandler.saveReleasesData(releases)
}
