/*
 * Stores a user's borrowed releases: maps the DTOs to entities, replaces the user's borrowed set
 * in the DAO, then saves the raw DTOs to wishlistStore.
 */
package app.release2

import no.rensavo.data.common.model.dto.ReleaseDto
import app.mapping.ContentMappers
import app.mapping.ListMapper

// Persistence helpers
internal suspend fun ReleaseLocalDataSource.persistBorrowedReleases(
    userId: String,
    releases: List<ReleaseDto>,
) {
    val entities = ListMapper(ContentMappers.releaseMapper).invoke(releases)
    releaseDao.replaceBorrowedReleases(userId, entities)
    wishlistStore.saveReleasesData(releases)

}
