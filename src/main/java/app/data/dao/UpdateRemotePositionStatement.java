/*
 * Shared UPDATE that writes all remote progress fields at once (position, selector, ratio and
 * change time) for the row matching entity id, entity type and user id. Seven values are bound in
 * SQL order.
 */
package app.data.dao;


import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
public final class UpdateRemotePositionStatement extends SharedSQLiteStatement {
    public UpdateRemotePositionStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "\n        UPDATE media_progress\n        SET remote_position = ?, \n            remote_position_selector = ?, \n            remote_position_ratio = ?,\n            remote_position_changed_at = ?\n        WHERE entity_id = ? AND entity_type = ? AND user_id = ?\n        ";
    }
}
