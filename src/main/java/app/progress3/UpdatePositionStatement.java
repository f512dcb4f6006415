/*
 * Shared UPDATE for UpdatePositionCall. It sets selector, ratio, position type and date_changed
 * from placeholders 1 to 4, forces pending_dispatch to 1, and matches the row on identifier, type
 * and user in placeholders 5 to 7.
 */
package app.progress3;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class UpdatePositionStatement extends SharedSQLiteStatement {
    public UpdatePositionStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "\n        UPDATE progress \n        SET position_selector = ?,\n" +
                "            position_ratio = ?,\n" +
                "            position_type = ?,\n" +
                "            date_changed = ?,\n" +
                "            pending_dispatch = 1\n" +
                "        WHERE entity_identifier = ?\n" +
                "            AND entity_type = ?\n" +
                "            AND user_id = ?\n" +
                "        ";
    }
}
