/*
 * Writes a release to the DAO as a mapped entity, then to the wishlist store.
 */
package app.release2

import app.mapping.ContentMappers
import no.rensavo.data.common.model.dto.ReleaseDto

internal suspend fun ReleaseLocalDataSource.persistRelease(dto: ReleaseDto) {
    releaseDao.insertRelease(ContentMappers.releaseMapper(dto))
    // Skipped if the DAO insert throws.
    wishlistStore.saveReleaseData(dto)
}
