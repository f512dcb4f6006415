/*
 * Shared UPDATE that sets a progress row's local position and its change time, matching on entity
 * id, entity type and user id; it changes nothing when no row matches.
 */
package app.data.dao;


import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
public final class UpdateLocalPositionStatement extends SharedSQLiteStatement {
    public UpdateLocalPositionStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "\n        UPDATE media_progress\n        SET local_position = ?, local_position_changed_at = ?\n        WHERE entity_id = ? AND entity_type = ? AND user_id = ?\n        ";
    }
}
