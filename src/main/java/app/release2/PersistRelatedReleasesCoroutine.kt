/*
 * Persists related releases for a context key in a fixed order: the DTOs are first mapped to
 * replace the DAO's stored related releases, and then the raw DTOs are also saved through the
 * wishlist store.
 */
package app.release2

import app.mapping.ContentMappers
import app.mapping.ListMapper
import no.rensavo.data.common.model.dto.ReleaseDto

internal suspend fun persistRelatedReleases(
    dataSource: ReleaseLocalDataSource,
    contextKey: String,
    releases: List<ReleaseDto>
) {
    val dao = dataSource.releaseDao
    dao.replaceRelatedReleases(contextKey, ListMapper(ContentMappers.releaseMapper)(releases))
    val persistHandler = dataSource.wishlistStore
    persistHandler.saveReleasesData(releases)
}
