/*
 * Replaces the user's purchased releases with the mapped DTOs, then saves the raw DTOs to the
 * wishlist store; a failing replace skips that save.
 */
package app.release2

import app.mapping.ContentMappers
import app.mapping.ListMapper
import no.rensavo.data.common.model.dto.ReleaseDto

@JvmSuppressWildcards
internal suspend fun persistPurchasedReleasesSuspend(localDataSource: ReleaseLocalDataSource, userId: String, content: List<ReleaseDto>) {
    localDataSource.releaseDao.replacePurchasedReleases(userId, (ListMapper(ContentMappers.releaseMapper).invoke((content))))

    localDataSource.wishlistStore.saveReleasesData(content)
}
