/*
 * Shared UPDATE that writes progress_id and resets pending_dispatch to 0. The placeholders are the
 * new id, then entity identifier, entity type and user id.
 */
package app.progress3;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class SetProgressIdStatement extends SharedSQLiteStatement {
    public SetProgressIdStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "\n        UPDATE progress \n        SET progress_id = ?,\n"
                + "            pending_dispatch = 0\n"
                + "        WHERE entity_identifier = ?\n"
                + "            AND entity_type = ?\n"
                + "            AND user_id = ?\n"
                + "        ";
    }
}
