package app.releasegroup

import dao.MetaDataDao
import app.data.dao.ReleaseGroupDao
import dao.SyncDao
import dao.UserReleaseGroupDao
import kotlinx.coroutines.flow.firstOrNull
import mapper.Mappers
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
    val userReleaseGroupDao: UserReleaseGroupDao = db.userReleaseGroupDao()
    val metaDataDao: MetaDataDao = db.metaDataDao()
    val syncDao: SyncDao = db.syncDao()

    /**
     * Writes the group entity first, then its release ids, per-release rows and the release
     * records, all taken from the same DTO.
     */
    suspend fun insertReleaseGroup(releaseGroup: ReleaseGroupDto) {
        val releaseGroupEntity = Mappers.ReleaseGroupDtoToEntity(releaseGroup)
        releaseGroupDao.insertReleaseGroup(releaseGroupEntity)

        // Null releases count as an empty list, so every step below still runs.
        val releases = releaseGroup.releases.orEmpty()
        releaseGroupDao.replaceReleaseGroupReleases(
            releaseGroup.id,
            releases.map { it.id },
        )

        userReleaseGroupDao.insertAll(
            ListMapper(Mappers.releaseDtoMapper)(releases),
        )

        localDataSource.persistReleases(releases)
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
}
