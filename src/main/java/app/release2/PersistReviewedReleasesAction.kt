/*
 * Maps reviewed-release DTOs, replaces the DAO's reviewed list for one release, then saves the
 * unmapped DTOs to the wishlist store.
 */
package app.release2

import app.mapping.ContentMappers
import app.mapping.ListMapper
import no.rensavo.data.common.model.dto.ReleaseDto

internal class PersistReviewedReleasesAction(
    private val dataSource: ReleaseLocalDataSource,
    private val releaseId: String,
    private val releases: List<ReleaseDto>,
) {

    suspend operator fun invoke() {
        val mapped = ListMapper(ContentMappers.releaseMapper).invoke(releases)
        dataSource.releaseDao.replaceReviewedReleases(releaseId, mapped)
        // If the DAO write throws, this save does not run.
        dataSource.wishlistStore.saveReleasesData(releases)
    }
}
