/*
 * Room row in user_bookmark linking a bookmarkId to a userId; referenceId defaults to 0, so Room
 * generates it.
 */
package app.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "user_bookmark")
data class UserBookmarkEntity(
    @PrimaryKey(autoGenerate = true)
    val referenceId: Long = 0,
    val bookmarkId: String,
    val userId: String
)
