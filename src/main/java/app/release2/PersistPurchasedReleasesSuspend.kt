package app.release2

import app.mapping.ContentMappers
import mapping.ReleaseListMapper
import no.rensavo.data.common.model.dto.ReleaseDto

@JvmSuppressWildcards
internal suspend fun persistPurchasedReleasesSuspend(localDataSource: ReleaseLocalDataSource, userId: String, content: List<ReleaseDto>) {
    // Rows are synced from the mapped DTOs, and the same unmapped list then goes to the wishlist
    // store.
    localDataSource.releaseDao.syncLinksBatch(userId, (ReleaseListMapper(ContentMappers.releaseDtoMapper).invoke((content))))

    localDataSource.wishlistStore.saveReleasesData(content)
}
