package app.layout

import androidx.room.withTransaction
import app.data.dao.NorleRelDao
import app.data.dao.BannerOverlayDao
import app.data.dao.ImageDao
import app.data.dao.LayoutSectionDao
import repository.ListingRepository
import app.mapper.LayoutSectionMappers
import app.mapper.ListMapper
import app.model.PlacementType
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
        // Mapping and replace run in one Room transaction, so the replace commits or rolls back as
        // a whole.
        database.withTransaction {
            val mapped = ListMapper(LayoutSectionMappers.layoutSectionMapper).invoke(layout.sections, layoutId)
            persistenceDao.replaceLayoutSectionsInternal(layoutId, mapped)
        }
    }

    /**
     * flatMapLatest stops observing the previous user's data on each new id; combine emits only
     * after all three sources have emitted, then on any change.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun loadLayoutSections(userId: Flow<String>) =
        userId.flatMapLatest { id ->
            combine(
                layoutDao.observeNorleRel(id).mapLatest { groups -> groups.map { it.toDomain() } },
                sectionDao.observeLayoutSections(id, PlacementType.BANNER).mapLatest { sections -> sections.map { it.toDomain() } },
                contentDao.observeBannerOverlays().mapLatest { overlays -> overlays.map { it.toDomain() } }
            ) { groups, sections, overlays -> Triple(groups, sections, overlays) }
        }
}
