/*
 * Groups the release database's DAOs behind one object and adds reads, observers and writes that
 * span them. Each DAO field is obtained once, at construction, from the database, and a few are
 * exposed again under second names that return the same instances. The observers chunk id lists
 * into batches of 500, combine the batch queries and merge their results into maps. Two of the
 * write methods run inside a Room transaction.
 */
package app.release2

import androidx.room.withTransaction
import app.content2.ContentSettings
import app.data.FavoriteReleaseEntity
import app.data.ImageEntity
import app.data.ReleaseTechnicalProtectionDao
import app.data.dao.ActorDao
import app.data.dao.AggregatedRatingDao
import app.data.dao.ImageDao
import app.data.dao.ItemDao
import app.data.dao.ReleaseAlternateDao
import app.data.dao.ReleaseDao
import app.data.dao.ReleaseDao2
import app.data.dao.ReleaseFavoriteDao
import app.data.dao.ReleaseFeatureDao
import app.data.dao.SeriesDao
import app.data.dao.TrackDao2
import app.data.dao.SyncApi
import app.data.dao.UserFeatureDao2
import app.mapping.ContentMappers
import app.model.ContentType
import app.model.EntityType
import app.model.ReleaseType
import app.model.SeriesEntry
import app.data.migrations.ReleasePersistHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest
import no.rensavo.data.common.db.BeatDatabase
import no.rensavo.data.common.model.dto.ReleaseDto

class ReleaseLocalDataSource(
    val database: BeatDatabase,
    val wishlistStore: ReleasePersistHandler,
    val settings: ContentSettings
) {
    /**
     * The field named releaseDao holds the SyncApi, while the ReleaseDao type from
     * database.releaseDao() is held in downloadDao.
     */
    val releaseDao: SyncApi = database.syncApi()
    val artistDao: ActorDao = database.actorDao()
    val imageDao: ImageDao = database.imageDao()
    val trackDao: TrackDao2 = database.trackDao()
    val downloadDao: ReleaseDao = database.releaseDao()
    val progressDao: AggregatedRatingDao = database.aggregatedRatingDao()
    val ratingDao: ReleaseFavoriteDao = database.releaseFavoriteDao()
    val genreDao: UserFeatureDao2 = database.userFeatureDao2()
    val externalIdDao: ReleaseDao2 = database.releaseDao2()
    val playbackDao: ReleaseAlternateDao = database.releaseAlternateDao()
    val protectionDao: ItemDao = database.itemDao()
    val featureDao: ReleaseFeatureDao = database.releaseFeatureDao()
    val technicalDao: ReleaseTechnicalProtectionDao = database.releaseTechnicalProtectionDao()

    //  region Names the compound save (CompoundDataSaveBlock) and the price load (loadPrices) use

    val persistHandler: ReleasePersistHandler
        get() = wishlistStore

    /**
     * Returns the same instance as artistDao; no second DAO is created.
     */
    val actorDao: ActorDao
        get() = artistDao

    val seriesDao: SeriesDao = database.seriesDao()

    /** The price table's DAO (under ReleaseFavoriteDao). */
    val priceDao: ReleaseFavoriteDao
        get() = ratingDao

    //  endregion

    suspend fun getMimeType(releaseId: String, type: ContentType): String? =
        protectionDao.getMimeTypeFor(releaseId, type)?.mimeType

    /**
     * The series info is passed to the mapper even when absent, which yields a nullable entry.
     */
    suspend fun getReleaseSeriesEntry(releaseId: String): SeriesEntry? =
        ContentMappers.nullableSeriesRefMapper(releaseDao.getReleaseSeriesInfo(releaseId))

    suspend fun getReleaseType(releaseId: String): ReleaseType =
        ContentMappers.releaseTypeMapper(releaseDao.getReleaseType(releaseId))

    /**
     * True only when the track count is at least one.
     */
    suspend fun hasTracks(releaseId: String): Boolean = trackDao.countTracks(releaseId) > 0

    fun observeUserReleases(releaseIds: List<String>, userId: Flow<String?>): Flow<Map<String, Boolean>> {
        // Switching to a new user id cancels all batch queries for the previous id.
        return userId.flatMapLatest { orgId ->
            when {
                // With no user, one empty map is emitted and no query runs.
                orgId == null -> flowOf(emptyMap<String, Boolean>())
                else -> combine(
                    releaseIds.chunked(500).map { @Suppress("UNCHECKED_CAST") (releaseDao.getFinishedReleaseIds(orgId, it) as Flow<List<String>>) }
                ) { batches ->
                    val totalList = batches.fold(mutableListOf<String>()) { acc, batch ->
                        acc.addAll(batch)
                        // All batch id lists are folded into one list; for example, 1200 ids run
                        // as batches of 500, 500 and 200, and their finished ids are concatenated.
                        acc
                    }
                    // Every finished id maps to true, with duplicates collapsing to one key; ids
                    // that are not finished are absent from the map, not false.
                    totalList.associateWith { true }
                }
            }
        }
    }

    /**
     * The result maps each entity id to its images, with null images dropped; ids with no images
     * have no key.
     */
    fun observeReleaseList(releaseIds: List<String>): Flow<Map<String, List<ImageEntity>>?> {
        // Large id lists are queried in batches of 500
        return (when {
            // Only lists of 501 or more ids are chunked: 1200 ids become three combined queries,
            // while exactly 500 ids still run as one.
            releaseIds.size > 500 -> combine(
                releaseIds.chunked(500).map { imageDao.getImagesByIds(it.toMutableList(), EntityType.RELEASE)!! }
            ) { batches -> batches.flatMap { it.orEmpty() } }

            else -> imageDao.getImagesByIds(releaseIds.toMutableList(), EntityType.RELEASE)!!
        }).mapLatest { images -> images?.filterNotNull()?.groupBy { it.entityId } }
    }

    suspend fun saveWishlistRelease(wishlistId: String, targetId: String) {
        // The first argument is the owner: it is stored as the entity's user id.
        val favoriteEntity = FavoriteReleaseEntity(releaseId = targetId, userId = wishlistId)
        // The single entity is inserted as a one-element list.
        releaseDao.insertFavoriteReleases(listOf(favoriteEntity))
    }

    suspend fun updateReleaseStatus(isFavorite: Boolean, releaseId: String, userId: String) {
        // The flag is whether the user has purchased the release; it is set in one transaction.
        database.withTransaction {
            // The arguments go in a different order from this method's parameters: flag, then user
            // id, then release id.
            releaseDao.setPurchased(isFavorite, userId, releaseId)
        }
    }

    suspend fun saveRelease(release: ReleaseDto) {
        // The release row, its actors and related rows are saved in one transaction, so a failure
        // leaves none of them written.
        database.withTransaction {
            // The summary row is written first, then the wishlist store saves the rest of the DTO
            // within the same transaction.
            releaseDao.insertRelease(ContentMappers.releaseSummaryMapper(release))
            wishlistStore.saveReleaseData(release)
        }
    }
}
