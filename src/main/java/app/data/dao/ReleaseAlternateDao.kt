/*
 * Stores the alternate releases linked to a source release. Callers can watch them by source id or
 * swap whole sets at once.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.data.ReleaseAlternateEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ReleaseAlternateDao {

    @Query("SELECT * FROM release_alternate WHERE source_release_id = :sourceReleaseId")
    fun observeReleaseAlternates(sourceReleaseId: String): Flow<List<ReleaseAlternateEntity>>

    @Query("DELETE FROM release_alternate WHERE source_release_id IN (:sourceReleaseIds)")
    suspend fun deleteReleaseAlternates(sourceReleaseIds: List<String>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertReleaseAlternates(alternates: List<ReleaseAlternateEntity>)

    /**
     * In one transaction, removes every alternate for each source id found in the list, then
     * inserts the list. Old alternates of those sources that are missing from the new set are
     * dropped, while sources not in the list stay untouched.
     */
    @Transaction
    suspend fun replaceReleaseAlternates(alternates: List<ReleaseAlternateEntity>) {
        deleteReleaseAlternates(alternates.map { it.sourceReleaseId })
        insertReleaseAlternates(alternates)
    }
}
