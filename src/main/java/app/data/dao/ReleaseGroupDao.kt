/*
 * Stores release groups, the links between users and groups, and the release rows of each group
 * through Room. The composite methods first delete existing rows and then insert new ones, so
 * callers get replace semantics. The transactional methods run all their steps as one unit.
 * Inserts marked IGNORE leave an existing conflicting row untouched, and those marked REPLACE
 * overwrite it. The Flow-returning queries emit again whenever Room sees their tables change.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.data.PendingRemovalUserGroupReleaseEntity
import app.data.ReleaseGroupCountsRecord
import app.data.ReleaseGroupEntity
import app.data.ReleaseGroupReleaseEntity
import app.data.UserReleaseGroupEntity
import kotlinx.coroutines.flow.Flow

@Dao
@Suppress("ArrayInDataClass")
interface ReleaseGroupDao {

    /**
     * Clears every release row of one group, and the replace and persist methods below start from
     * this.
     */
    @Query("DELETE FROM release_tracks WHERE release_group_id = :releaseGroupId")
    suspend fun deleteReleaseGroupReleases(releaseGroupId: String)

    /**
     * Works as a full replace inside one transaction. Ids missing from releaseIds are gone
     * afterwards, and an empty list leaves the group with no release rows.
     */
    @Suppress("UnnecessaryVariable")
    @Transaction
    suspend fun replaceReleaseGroupReleases(
        releaseGroupId: String,
        releaseIds: List<String>
    ) {
        deleteReleaseGroupReleases(releaseGroupId)

        // Each id in the list becomes one row bound to releaseGroupId, in list order.
        val releaseGroupReleases = releaseIds.mapTo(ArrayList()) { trackId ->
            ReleaseGroupReleaseEntity(
                releaseGroupId = releaseGroupId,
                releaseId = trackId
            )
        }

        insertUserReleaseGroups(userReleaseGroups = releaseGroupReleases)
    }

    /**
     * With IGNORE, inserting a user-group link that already exists does nothing instead of
     * throwing.
     */
    @Insert(onConflict = OnConflictStrategy.Companion.IGNORE)
    suspend fun insertUserReleaseGroup(
        userReleaseGroup: UserReleaseGroupEntity
    )

    /**
     * With REPLACE, a row that conflicts with a stored one overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun insertUserReleaseGroups(
        userReleaseGroups: ArrayList<ReleaseGroupReleaseEntity>
    )

    /**
     * Emits null while no group row has this id.
     */
    @Query("SELECT * FROM release_group WHERE id = :releaseGroupId")
    fun observeReleaseGroup(
        releaseGroupId: String
    ): Flow<ReleaseGroupEntity?>

    /**
     * Removes only the listed releases from the group and keeps the group's other release rows.
     */
    @Query("DELETE FROM release_tracks WHERE release_group_id = :releaseGroupId AND release_id IN (:releaseIds)")
    suspend fun deleteReleaseGroupTracks(
        releaseGroupId: String,
        releaseIds: List<String>
    )

    @Insert(onConflict = OnConflictStrategy.Companion.IGNORE)
    suspend fun insertReleaseGroup(
        releaseGroup: ReleaseGroupEntity
    )

    /**
     * Only this user's link to the group goes away; the group row and its release rows stay.
     */
    @Query("DELETE FROM user_release_group WHERE release_group_id = :releaseGroupId AND user_id = :userId")
    suspend fun deleteUserReleaseGroup(
        releaseGroupId: String,
        userId: String
    )

    /** Removes every release group link of the user (DeleteUserReleaseGroupsByUserQuery). */
    @Query("DELETE FROM user_release_group WHERE user_id = :userId")
    suspend fun deleteLocalUserReleaseGroup(userId: String)

    /**
     * The three deletes use the releaseGroupId argument, while the inserts use
     * releaseGroup.releaseGroupId. If the two differ, rows under the argument id are cleared and
     * the new rows are stored under the entity's id.
     */
    @Transaction
    suspend fun persistReleaseGroupWithUser(
        userId: String,
        releaseGroup: ReleaseGroupEntity,
        releaseGroupId: String,
        releaseIds: ArrayList<String>
    ) {
        // The group row is removed first because insertReleaseGroup uses IGNORE. Without this step
        // an existing row would keep its old values.
        deleteReleaseGroup(releaseGroupId = releaseGroupId)
        deleteUserReleaseGroup(releaseGroupId = releaseGroupId, userId = userId)
        deleteReleaseGroupReleases(releaseGroupId)
        insertReleaseGroup(releaseGroup = releaseGroup)
        insertUserReleaseGroup(
            userReleaseGroup = UserReleaseGroupEntity(
                releaseGroupId = releaseGroup.releaseGroupId,
                userId = userId
            )
        )

        // insert releases for this release group
        val userReleaseGroups = releaseIds.mapTo(ArrayList()) { trackId ->
            ReleaseGroupReleaseEntity(
                releaseGroupId = releaseGroup.releaseGroupId,
                releaseId = trackId
            )
        }

        insertUserReleaseGroups(userReleaseGroups)
    }

    /**
     * LIKE treats '_' as any single character. For releaseId "abc", ids such as "abc1" or "abc_x"
     * match, but "abc" alone does not.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM release_group WHERE id LIKE :releaseId || '_%')")
    suspend fun hasLocalReleaseGroup(
        releaseId: String
    ): Boolean


    @Transaction
    suspend fun replaceUserReleaseGroups(
        releaseGroupId: String,
        userReleaseGroups: List<UserReleaseGroupEntity>
    ) {
        // Deletes the release_group row with this id, then inserts the links. Links that already
        // exist are skipped under IGNORE.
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
     * Without a conflict strategy, Room aborts on a conflicting row and the call throws.
     */
    @Insert
    suspend fun insertPendingRemovalUserGroupRelease(
        pendingRemoval: PendingRemovalUserGroupReleaseEntity
    )

    /**
     * The WHERE on urg.user_id drops groups that have no matching link row, so only groups linked
     * to the user are emitted.
     */
    @Query("SELECT * " +
            "FROM release_group rg " +
            "LEFT JOIN user_release_groups urg ON rg.remote_release_group_id = urg.release_group_id " +
            "WHERE urg.user_id = :userId")
    fun observeUserReleaseGroups(
        userId: String
    ): Flow<List<ReleaseGroupCountsRecord>>

    /**
     * Narrows the user's groups to ids with the 'local' prefix followed by any one character.
     */
    @Query("SELECT * " +
            "FROM release_group rg " +
            "LEFT JOIN user_release_groups urg ON rg.remote_release_group_id = urg.release_group_id " +
            "WHERE urg.user_id = :userId AND rg.id LIKE 'local_%'")
    fun observeLocalReleaseGroups(
        userId: String
    ): Flow<List<ReleaseGroupEntity>>


    /**
     * Writes the link first, then the group with a null description, then its release rows.
     * Because the group insert uses IGNORE, an existing group keeps its old name.
     */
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

        val userReleaseGroups = releaseIds.mapTo(ArrayList()) { releaseId ->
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

    suspend fun clearPendingRemovals()

    suspend fun updateReleaseGroupName(releaseGroupId: String, name: String)

    suspend fun insertReleaseGroupReleases(entities: List<ReleaseGroupReleaseEntity>)

    fun observePendingRemovals(
        userId: String,
        userReleaseGroupId: String
    ): Flow<List<PendingRemovalUserGroupReleaseEntity>>

    suspend fun deleteReleaseGroup(releaseGroupId: String)

    suspend fun getReleaseGroupName(releaseGroupId: String): String?
}
