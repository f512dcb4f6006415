/*
 * Stores a fetched layout's sections in Room and rebuilds them as observable LayoutSection lists.
 * persistLayoutSections maps each section DTO together with layoutId and writes the result inside
 * one transaction. loadLayoutSections follows a user-id flow and joins three database streams:
 * section-banner records, banner images and banner overlays. Each banner is then mapped with the
 * image and overlay lookup maps.
 */
package app.layout

import androidx.room.withTransaction
import app.data.BannerOverlayEntity
import app.data.ImageEntity
import app.data.SectionNorleRelBannerRecord
import app.data.dao.NorleRelDao
import app.data.dao.BannerOverlayDao
import app.data.dao.ImageDao
import app.data.dao.LayoutSectionDao
import repository.ListingRepository
import app.mapping.BannerEntityMappingContainer
import app.mapping.ContentMappers
import app.mapping.ProductDetailMapper
import app.model.EntityType
import app.model.LayoutSection
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapLatest
import no.rensavo.data.common.db.BeatDatabase
import no.rensavo.data.common.model.dto.LayoutDto

class LayoutDatabaseHolder(
    db: BeatDatabase,
    sessionStore: ListingRepository,
) {
    val database: BeatDatabase = db
    val sessionStore: ListingRepository = sessionStore
    val layoutDao: NorleRelDao = db.norleRelDao()
    val sectionDao: ImageDao = db.imageDao()
    val persistenceDao: LayoutSectionDao = db.layoutSectionDao()
    val contentDao: BannerOverlayDao = db.bannerOverlayDao()

    suspend fun persistLayoutSections(layoutId: String, layout: LayoutDto) {
        // Running the DAO write inside withTransaction commits everything it changes for this
        // layoutId as a single unit.
        database.withTransaction {
            val mapped = layout.sections.map { ContentMappers.layoutSectionMapper(it, layoutId) }
            persistenceDao.replaceLayoutSectionsInternal(layoutId, mapped)
        }
    }

    /**
     * flatMapLatest cancels the previous user's queries when a new id arrives, so rows of a former
     * user stop flowing after the switch. combine emits only once all three flows have emitted,
     * then again on any change.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    @Suppress("UNCHECKED_CAST")
    fun loadLayoutSections(userId: Flow<String>): Flow<List<LayoutSection>> =
        userId.flatMapLatest { id ->
            combine(
                (layoutDao.observeLayoutSections(id) as Flow<List<SectionNorleRelBannerRecord>>)
                    .mapLatest { records -> records.groupBy { it.layoutSection } },
                sectionDao.getBannerImages(id, EntityType.BANNER)!!
                    .mapLatest { images -> images.orEmpty().filterNotNull().groupBy { it.entityId } },
                contentDao.observeBannerOverlays().mapLatest { overlays -> overlays.groupBy { it.bannerId } }
            ) { sections: Map<app.data.LayoutSectionRecord, List<SectionNorleRelBannerRecord>>,
                images: Map<String, List<ImageEntity>>, overlays: Map<String, List<BannerOverlayEntity>> ->
                // One LayoutSection per section, in query order; each banner gets both lookup maps.
                sections.map { (section, records) ->
                    ProductDetailMapper(section, records.map {
                        ContentMappers.bannerMapper(BannerEntityMappingContainer(it.banner, images, overlays))
                    })
                }
            }
        }
}
