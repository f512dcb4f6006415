/*
 * Replaces a user's favorite releases in the DAO with the mapped entities, then hands the same
 * DTOs to wishlistStore.
 */
package app.release2

import no.rensavo.data.common.model.dto.ReleaseDto
import app.mapping.ContentMappers
import app.mapping.ListMapper

internal suspend fun ReleaseLocalDataSource.persistFavoriteReleases(
    userId: String,
    releases: List<ReleaseDto>,
) {
    val entities = ListMapper(ContentMappers.releaseMapper).invoke(releases)
    releaseDao.replaceFavoriteReleases(userId, entities)
    wishlistStore.saveReleasesData(releases)
}
