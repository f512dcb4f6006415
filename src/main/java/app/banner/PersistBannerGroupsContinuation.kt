/*
 * Inserts the entities for all groups in one DAO call, then writes each group's banners, links and
 * overlays through `persistBannerList`. None of this runs inside a transaction.
 */
package app.banner

import app.banner.NorleRelLocalDataSource.Companion.persistBannerList
import app.mapping.toEntities
import no.rensavo.sdk.android.apiclient.data.model.dto.NorleRelDto

suspend fun NorleRelLocalDataSource.persistBannerGroups(bannerGroups: List<NorleRelDto>) {
    val norleRelEntities = bannerGroups.toEntities()
    // Group rows are written before their banners, in the same order as `bannerGroups`.
    norleRelDao.insertAll(norleRelEntities)
    
    bannerGroups.forEach { norleRel ->
        persistBannerList(norleRel.banners, norleRel.id)
    }
}
