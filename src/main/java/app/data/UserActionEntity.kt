/*
 * Room row in user_action recording when a user took an ActionType on an entity; one row per user,
 * entity and action type.
 */
package app.data

import androidx.room.Entity
import app.download6.ActionType
import java.time.OffsetDateTime

@Entity(tableName = "user_action", primaryKeys = ["userId", "entityId", "actionType"])
data class UserActionEntity(
    val userId: String,
    val entityId: String,
    val actionType: ActionType,
    val timestamp: OffsetDateTime
)
