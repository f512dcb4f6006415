/*
 * Replaces a wishlist's stored releases: the DTOs are mapped to entities and written through the
 * release DAO, then the full DTOs go to the wishlist store.
 */
package app.release2

import app.mapping.ListMapper
import app.mapping.ContentMappers
import no.rensavo.data.common.model.dto.ReleaseDto

class PersistWishlistReleasesTransaction(
    private val wishlistId: String,
    private val releases: List<ReleaseDto>,
    private val repository: ReleaseLocalDataSource
) {
    suspend operator fun invoke() {
        val entities = ListMapper(ContentMappers.releaseMapper).invoke(releases)
        repository.releaseDao.replaceWishlistReleases(wishlistId, entities)
        repository.wishlistStore.saveReleasesData(releases)
    }
}
