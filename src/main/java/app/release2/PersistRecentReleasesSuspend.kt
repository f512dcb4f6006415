/*
 * Replaces the user's recent releases with the DTOs mapped to entities, then saves the same DTOs
 * through the wishlist store, in that order.
 */
package app.release2

import app.mapping.ContentMappers
import app.mapping.ListMapper
import no.rensavo.data.common.model.dto.ReleaseDto

@JvmSuppressWildcards
internal suspend fun persistRecentReleasesSuspend(localDataSource: ReleaseLocalDataSource, userId: String, content: List<ReleaseDto>) {
    localDataSource.releaseDao.replaceRecentReleases(userId, (ListMapper(ContentMappers.releaseMapper).invoke((content))))

    localDataSource.wishlistStore.saveReleasesData(content)
}
