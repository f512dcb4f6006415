/*
 * Maps the DTOs to entities, replaces the user's finished releases with them, then passes the
 * original DTOs to wishlistStore.
 */
package app.release2

import no.rensavo.data.common.model.dto.ReleaseDto
import app.mapping.ContentMappers
import app.mapping.ListMapper

// Persistence helpers
internal suspend fun ReleaseLocalDataSource.persistFinishedReleases(
    userId: String,
    releases: List<ReleaseDto>,
) {
    val entities = ListMapper(ContentMappers.releaseMapper).invoke(releases)
    releaseDao.replaceFinishedReleases(userId, entities)
    wishlistStore.saveReleasesData(releases)
}
