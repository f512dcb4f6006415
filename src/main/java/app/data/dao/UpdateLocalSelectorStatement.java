/*
 * Shared UPDATE that sets a progress row's local selector, ratio and change time. Unlike the
 * position updates, it matches on entity id and user id only, so it applies to every entity type
 * with that id.
 */
package app.data.dao;


import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
public final class UpdateLocalSelectorStatement extends SharedSQLiteStatement {
    public UpdateLocalSelectorStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "\n        UPDATE media_progress\n        SET local_position_selector = ?,  \n            local_position_ratio = ?, \n            local_position_changed_at = ?\n        WHERE entity_id = ? AND user_id = ?\n        ";
    }
}
