/*
 * Room row in user_base_change_id, where each user and changeId pair is stored once.
 */
package app.data

import androidx.room.Entity

@Entity(tableName = "user_base_change_id",
    primaryKeys = ["userId", "changeId"])
data class UserBaseChangeIdEntity (
    val userId: String,
    val changeId: Long
)
