/*
 * Replaces a release's layout sections in one transaction: every row for the entity id is deleted,
 * then the given list is inserted.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.data.LayoutSectionEntity

@Dao
interface LayoutSectionDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLayoutSections(items: List<LayoutSectionEntity>)

    @Query("DELETE FROM layout_sections WHERE entityId = :entityId")
    suspend fun deleteLayoutSectionsForRelease(entityId: String)

    @Transaction
    suspend fun replaceLayoutSectionsInternal(entityId: String, sections: List<LayoutSectionEntity>) {
        // Deleting first drops sections absent from the new list; an empty list leaves none.
        deleteLayoutSectionsForRelease(entityId)
        insertLayoutSections(sections)
    }
}
