package app.releasegroup

import androidx.room.withTransaction
import app.data.ReleaseEntity
import app.data.ReleaseActorRecord
import app.data.ReleaseGroupCountsRecord
import app.data.dao.ReleaseGroupDao
import app.data.dao.SyncApi
import app.mapping.ContentMappers
import app.mapping.ReleaseDetailMapper2
import app.mapping.ReleaseEntityMappingContainer
import app.model.EntityType
import app.model.ReleaseBundle
import app.model.ReleaseGroup
import app.model.ReleaseGroupBundle
import app.model.SortType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import app.mapping.ListMapper
import no.rensavo.data.common.db.BeatDatabase
import no.rensavo.data.common.model.dto.ReleaseGroupDto
import app.data.migrations.ReleasePersistHandler

class ReleaseGroupLocalDataSource(
    db: BeatDatabase,
    val localDataSource: ReleasePersistHandler,
) {
    val database: BeatDatabase = db
    val releaseGroupDao: ReleaseGroupDao = db.releaseGroupDao()
    val releaseDao: SyncApi = db.syncApi()

    /**
     * Writes the group entity first, then its release ids, per-release rows and the release
     * records, all taken from the same DTO.
     */
    suspend fun insertReleaseGroup(releaseGroup: ReleaseGroupDto) {
        val releaseGroupEntity = ContentMappers.ReleaseGroupMapper(releaseGroup)
        releaseGroupDao.insertReleaseGroup(releaseGroupEntity)

        // Null releases count as an empty list, so every step below still runs.
        val releases = releaseGroup.releases.orEmpty()
        releaseGroupDao.replaceReleaseGroupReleases(
            releaseGroup.id,
            releases.map { it.id },
        )

        releaseDao.insertReleases(
            ListMapper(ContentMappers.releaseSummaryMapper)(releases),
        )

        localDataSource.saveReleasesData(releases)
    }

    /**
     * Reads only the first emission of the pending-removal flow; when that flow emits nothing, an
     * empty set is returned.
     */
    suspend fun getPendingRemovalReleaseIds(
        userId: String,
        releaseGroupId: String,
    ): Set<String> = releaseGroupDao.observePendingRemovals(userId, releaseGroupId)
        .firstOrNull()
        ?.map { it.releaseId }
        ?.toSet()
        ?: emptySet()

    /** The user's release groups with the number of releases in each. */
    fun observeUserReleaseGroups(userId: String): Flow<List<ReleaseGroupCountsRecord>> =
        releaseGroupDao.observeUserReleaseGroups(userId)

    /**
     * One of the user's release groups with its releases (less those pending removal), in the
     * given order; null while the group isn't stored. A guest has no groups.
     */
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    fun observeReleases(userId: String?, releaseGroupId: String, sortType: SortType): Flow<ReleaseGroupBundle?> {
        if (userId == null) return flowOf(null)
        val releases = releaseDao.getUserReleaseGroupReleases(releaseGroupId, userId)
            .map { (it as? List<*>).orEmpty().filterIsInstance<ReleaseEntity>() }
            .flatMapLatest(::bundlesOf)
        return combine(releaseGroupDao.observeReleaseGroup(releaseGroupId), releases) { group, bundles ->
            group?.let { ReleaseGroupBundle(ContentMappers.ReleaseGroupFieldsMapper(it, null), sorted(bundles, sortType)) }
        }
    }

    /** The stored release rows as bundles, each with its cover images and actors. */
    private fun bundlesOf(entities: List<ReleaseEntity>): Flow<List<ReleaseBundle>> {
        if (entities.isEmpty()) return flowOf(emptyList())
        val ids = entities.map { it.releaseId }
        val images = database.imageDao().getImagesByIds(ids.toMutableList(), EntityType.RELEASE) ?: flowOf(null)
        return combine(images, database.actorDao().observeActorsForReleases(ids) as Flow<List<Any?>>) { imageRows, actors ->
            val container = ReleaseEntityMappingContainer(
                images = imageRows.orEmpty().filterNotNull().groupBy { it.entityId },
                actors = actors.filterIsInstance<ReleaseActorRecord>().groupBy { it.releaseId },
            )
            entities.map { ReleaseDetailMapper2(it, container) }
        }
    }

    private fun sorted(releases: List<ReleaseBundle>, sortType: SortType): List<ReleaseBundle> = when (sortType) {
        SortType.NONE -> releases
        SortType.TITLE -> releases.sortedBy { it.release.title.lowercase() }
        SortType.AUTHOR_NAME -> releases.sortedBy { (it.author?.sortName ?: it.author?.name)?.lowercase() }
        SortType.DATE_OF_PUBLICATION -> releases.sortedByDescending { it.release.releaseDate }
    }

    /** The stored release group, as the release group screen shows it. */
    fun observeDownloadStatus(releaseGroupId: String): Flow<ReleaseGroup?> =
        ReleaseGroupMapFlow(releaseGroupDao.observeReleaseGroup(releaseGroupId))

    /** Stores the user's fetched release groups and links them to the user, each with its releases. */
    suspend fun updateUserReleaseGroups(userId: String, releaseGroups: List<ReleaseGroupDto>) {
        database.withTransaction {
            releaseGroupDao.replaceUserReleaseGroups(
                userId,
                ListMapper(ContentMappers.ReleaseGroupUserMapper)(releaseGroups, userId),
            )
            releaseGroups.forEach { insertReleaseGroup(it) }
        }
    }

    suspend fun deleteUserReleaseGroup(releaseGroupId: String, userId: String) {
        database.withTransaction {
            releaseGroupDao.deleteUserReleaseGroup(releaseGroupId, userId)
            releaseGroupDao.deleteReleaseGroup(releaseGroupId)
        }
    }

    /** Stores a group made on the device, under the id given it here, before the backend knows it. */
    suspend fun createUserReleaseGroup(userId: String, releaseGroupId: String, name: String, releaseIds: List<String>) {
        database.withTransaction {
            releaseGroupDao.persistLocalUserReleaseGroup(userId, releaseGroupId, name, releaseIds)
        }
    }

    /** Puts the group as the backend answered in place of the one stored under [localReleaseGroupId]. */
    suspend fun replaceUserReleaseGroup(userId: String, releaseGroup: ReleaseGroupDto, localReleaseGroupId: String) {
        releaseGroupDao.persistReleaseGroupWithUser(
            userId,
            ContentMappers.ReleaseGroupMapper(releaseGroup),
            localReleaseGroupId,
            releaseGroup.releases.orEmpty().mapTo(ArrayList()) { it.id },
        )
    }

    /** Stores the group's new name and release list. */
    suspend fun updateUserReleaseGroup(releaseGroupId: String, releaseIds: List<String>, name: String) {
        database.withTransaction {
            releaseGroupDao.updateReleaseGroupName(releaseGroupId, name)
            releaseGroupDao.replaceReleaseGroupReleases(releaseGroupId, releaseIds)
        }
    }
}
