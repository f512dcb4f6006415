package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.data.PendingRemovalUserGroupReleaseEntity
import app.data.ReleaseGroupEntity
import app.data.ReleaseGroupReleaseEntity
import app.data.UserReleaseGroupEntity
import kotlinx.coroutines.flow.Flow

@Dao
@Suppress("ArrayInDataClass")
interface ReleaseGroupDao {

    @Query("DELETE FROM release_tracks WHERE release_group_id = :releaseGroupId")
    suspend fun deleteReleaseGroupReleases(releaseGroupId: String)

    /**
     * A failure during the inserts restores the deleted rows, and observers never see the group
     * half-replaced.
     */
    @Suppress("UnnecessaryVariable")
    @Transaction
    suspend fun replaceReleaseGroupReleases(
        releaseGroupId: String,
        releaseIds: List<String>
    ) {
        // Delete before insert: links that are not in releaseIds must not survive. An empty
        // releaseIds leaves the group with no links.
        deleteReleaseGroupReleases(releaseGroupId)

        val releaseGroupReleases = releaseIds.map { trackId ->
            ReleaseGroupReleaseEntity(
                releaseGroupId = releaseGroupId,
                releaseId = trackId
            )
        }

        insertUserReleaseGroups(releaseGroupReleases = releaseGroupReleases)
    }

    /**
     * IGNORE: an existing row is kept unchanged, so calling this again is a no-op.
     */
    @Insert(onConflict = OnConflictStrategy.Companion.IGNORE)
    suspend fun insertUserReleaseGroup(
        userReleaseGroup: UserReleaseGroupEntity
    )

    /**
     * REPLACE: a conflicting row is removed and the new one is written.
     */
    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun insertUserReleaseGroups(
        releaseGroupReleases: List<ReleaseGroupReleaseEntity>
    )

    @Query("SELECT * FROM release_group WHERE id = :releaseGroupId")
    fun observeReleaseGroup(
        releaseGroupId: String
    ): Flow<ReleaseGroupEntity?>

    @Query("DELETE FROM release_tracks WHERE release_group_id = :releaseGroupId AND release_id = :releaseId")
    suspend fun deleteReleaseGroupTracks(
        releaseId: String,
        releaseGroupId: String
    )

    @Insert(onConflict = OnConflictStrategy.Companion.IGNORE)
    suspend fun insertReleaseGroupTracks(
        releaseGroupId: String,
        releaseIds: List<String>
    )

    @Insert(onConflict = OnConflictStrategy.Companion.IGNORE)
    suspend fun insertReleaseGroup(
        releaseGroup: ReleaseGroupEntity
    )

    @Query("DELETE FROM release_tracks WHERE release_group_id = :releaseGroupId AND user_id = :userId")
    suspend fun deleteUserReleaseGroup(
        releaseGroupId: String,
        userId: String
    )

    @Transaction
    suspend fun persistReleaseGroupWithUser(
        userId: String,
        releaseGroup: ReleaseGroupEntity,
        releaseGroupId: String,
        releaseIds: ArrayList<String>
    ) {
        // Old rows are cleared first because the inserts at 89 and 90 use IGNORE; a leftover row
        // would make them no-ops and keep stale values.
        deleteLocalReleaseGroup(releaseGroupId = releaseGroupId)
        deleteUserReleaseGroup(releaseGroupId = releaseGroupId, userId = userId)
        insertReleaseGroupTracks(releaseGroupId, releaseIds)
        insertReleaseGroup(releaseGroup = releaseGroup)
        insertUserReleaseGroup(
            userReleaseGroup = UserReleaseGroupEntity(
                releaseGroupId = releaseGroup.releaseGroupId,
                userId = userId
            )
        )

        // insert releases for this release group
        val userReleaseGroups = releaseIds.map { trackId ->
            ReleaseGroupReleaseEntity(
                releaseGroupId = releaseGroup.releaseGroupId,
                releaseId = trackId
            )
        }

        insertUserReleaseGroups(userReleaseGroups)
    }

    /**
     * In LIKE, '_' matches any single character, so "r1" matches "r1_a" or "r1x" but never "r1"
     * itself. Any % or _ inside releaseId also acts as a wildcard.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM release_group WHERE id LIKE :releaseId || '_%')")
    suspend fun hasLocalReleaseGroup(
        releaseId: String
    ): Boolean

    /**
     * Returns null on no match; if several ids match, Room returns only the first row.
     */
    @Query("SELECT * FROM release_group WHERE id LIKE :releaseId || '_%'")
    suspend fun getLocalReleaseGroup(
        releaseId: String
    ): ReleaseGroupEntity?

    @Query("DELETE FROM release_group WHERE id LIKE :releaseGroupId || '_%'")
    suspend fun deleteLocalReleaseGroup(
        releaseGroupId: String,
    )

    /**
     * Delete and insert share one transaction, so a failed insert restores the deleted row.
     */
    @Transaction
    suspend fun replaceUserReleaseGroups(
        releaseGroupId: String,
        userReleaseGroups: List<UserReleaseGroupEntity>
    ) {
        deleteReleaseGroupsById(releaseGroupId = releaseGroupId)
        insertReleaseGroupLinks(
            userReleaseGroups
        )
    }

    @Query("DELETE FROM release_group WHERE id = :releaseGroupId")
    suspend fun deleteReleaseGroupsById(releaseGroupId: String)

    @Insert(onConflict = OnConflictStrategy.Companion.IGNORE)
    suspend fun insertReleaseGroupLinks(
        userReleaseGroups: List<UserReleaseGroupEntity>
    )

    /**
     * RELEASE GROUPS FOR USER
     */

    @Insert(onConflict = OnConflictStrategy.Companion.IGNORE)
    suspend fun insertReleaseGroupTrackLink(
        releaseGroupTrack: ReleaseGroupReleaseEntity
    )

    /**
     * No strategy means ABORT: a conflicting row throws instead of being skipped.
     */
    @Insert
    suspend fun insertPendingRemovalUserGroupRelease(
        pendingRemoval: PendingRemovalUserGroupReleaseEntity
    )

    /**
     * The WHERE filter on urg drops rows without a matching link, so only groups linked to userId
     * are returned.
     */
    @Query("SELECT * " +
            "FROM release_group rg " +
            "LEFT JOIN user_release_groups urg ON rg.remote_release_group_id = urg.release_group_id " +
            "WHERE urg.user_id = :userId")
    fun observeUserReleaseGroups(
        userId: String
    ): Flow<List<UserReleaseGroupEntity>>

    /**
     * 'local_%' needs "local" plus at least one more character.
     */
    @Query("SELECT * " +
            "FROM release_group rg " +
            "LEFT JOIN user_release_groups urg ON rg.remote_release_group_id = urg.release_group_id " +
            "WHERE urg.user_id = :userId AND rg.id LIKE 'local_%'")
    fun observeLocalReleaseGroup(
        userId: String
    ): Flow<List<UserReleaseGroupEntity>>

    /**
     * releaseGroupId is used as a LIKE pattern; without wildcards it matches only that id
     * (case-insensitive for ASCII).
     */
    @Query("SELECT * " +
            "FROM release_group rg " +
            "LEFT JOIN user_release_groups urg ON rg.remote_release_group_id = urg.release_group_id " +
            "WHERE urg.user_id = :userId AND rg.id LIKE :releaseGroupId")
    fun observeReleaseGroupById(
        releaseGroupId: String,
        userId: String
    ): Flow<ReleaseGroupEntity?>

    @Query("DELETE FROM local_release_groups")
    suspend fun deleteLocalReleases()

    suspend fun persistLocalUserReleaseGroup(
        userId: String,
        releaseGroupId: String,
        name: String,
        releaseIds: List<String>
    ) {
        insertUserReleaseGroup(userReleaseGroup = UserReleaseGroupEntity(
            releaseGroupId = releaseGroupId,
            userId = userId
        ))

        insertReleaseGroup(
            releaseGroup = ReleaseGroupEntity(
                releaseGroupId = releaseGroupId,
                name = name,
                description = null
            )
        )

        val userReleaseGroups = releaseIds.map { releaseId ->
            ReleaseGroupReleaseEntity(
                releaseGroupId = releaseGroupId,
                releaseId = releaseId
            )
        }

        insertUserReleaseGroups(userReleaseGroups)
    }

    @Update(onConflict = OnConflictStrategy.Companion.IGNORE)
    suspend fun updateReleaseGroup(
        releaseGroupId: String,
        name: String,
        description: String?
    )
}
