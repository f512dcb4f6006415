/*
 * Shared UPDATE for UpdateStopPositionCall. It sets stop_position, position_type and date_changed
 * from placeholders 1 to 3, marks the row pending_dispatch = 1, and matches identifier, type and
 * user in placeholders 4 to 6. It leaves position_selector and position_ratio untouched.
 */
package app.progress3;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class UpdateStopPositionStatement extends SharedSQLiteStatement {
    public UpdateStopPositionStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "\n        UPDATE progress \n        SET stop_position = ?,\n" +
                "            position_type = ?,\n" +
                "            date_changed = ?,\n" +
                "            pending_dispatch = 1\n" +
                "        WHERE entity_identifier = ?\n" +
                "            AND entity_type = ?\n" +
                "            AND user_id = ?\n" +
                "        ";
    }
}
