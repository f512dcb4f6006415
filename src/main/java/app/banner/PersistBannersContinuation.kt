/*
 * Writes one group row and its whole banner list inside a single Room transaction. If any step
 * throws, nothing from this call is committed.
 */
package app.banner

import androidx.room.withTransaction
import app.banner.NorleRelLocalDataSource.Companion.persistBannerList
import app.mapping.toEntity
import no.rensavo.sdk.android.apiclient.data.model.dto.NorleRelDto

suspend fun NorleRelLocalDataSource.persistBanners(norleRel: NorleRelDto) {
    database.withTransaction {
        val norleRelEntity = norleRel.toEntity()
        norleRelDao.insert(norleRelEntity)
        persistBannerList(norleRel.banners, norleRel.id)
    }
}
