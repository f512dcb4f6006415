/*
 * Shared SQL for ClearPendingCall. It sets pending_dispatch to 0 on the progress row whose
 * identifier, type and user id match the three placeholders, in that order.
 */
package app.progress3;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class ClearPendingStatement extends SharedSQLiteStatement {
    public ClearPendingStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "\n        UPDATE progress \n        SET pending_dispatch = 0\n"
                + "        WHERE entity_identifier = ?\n"
                + "            AND entity_type = ?\n"
                + "            AND user_id = ?\n"
                + "        ";
    }
}
