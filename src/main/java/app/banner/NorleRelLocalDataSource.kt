/*
 * Gives access to the group, banner, link and overlay DAOs of one `BeatDatabase` and writes a
 * group's banner list. `persistBannerList` hands the group's banner entities to the banner DAO and
 * then, for each banner DTO, its links and overlays. It writes no transaction of its own; callers
 * decide whether to wrap it in one.
 */
package app.banner

import app.data.dao.BannerDao
import app.data.dao.NorleRelDao
import app.data.dao.BannerOverlayDao
import app.data.dao.LinkDao
import app.mapping.LinkOwner
import app.mapping.toEntities
import app.model.EntityType
import no.rensavo.data.common.db.BeatDatabase
import no.rensavo.sdk.android.apiclient.data.model.dto.BannerDto

class NorleRelLocalDataSource(val database: BeatDatabase) {
    /**
     * Each DAO is taken from the database once, when the data source is built.
     */
    val norleRelDao: NorleRelDao = database.norleRelDao()
    val bannerDao: BannerDao = database.bannerDao()
    val linkDao: LinkDao = database.linkDao()
    val translationDao: BannerOverlayDao = database.bannerOverlayDao()

    companion object {
        // The group's banners are written before the null check, so a null list still reaches the DAO.
        suspend fun NorleRelLocalDataSource.persistBannerList(banners: List<BannerDto>?, norleRelId: String) {
            // Entities that `toEntities` maps to null are dropped before they reach the DAO.
            val bannerEntities = banners.toEntities().filterNotNull()
            bannerDao.replaceBanners(norleRelId, bannerEntities)
            // With no list, there are no links or overlays to write.
            if (banners == null) return

            for (dto in banners) {
                val links = dto.links.toEntities(
                    LinkOwner(dto.id, EntityType.BANNER)
                )
                // Links are keyed by the banner id plus `EntityType.BANNER`, the same key
                // `LoadNorleRelFlatMap` observes.
                this.linkDao.replaceLinks(dto.id, EntityType.BANNER, links)

                val overlays = dto.overlays.toEntities(
                    dto.id
                )
                // Overlays are inserted, not replaced, for each banner.
                translationDao.insertAll(overlays)
            }
        }
    }
}
