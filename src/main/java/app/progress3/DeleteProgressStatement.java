/*
 * Shared SQL that deletes progress rows matching entity identifier, entity type and user id, which
 * are bound as placeholders one to three.
 */
package app.progress3;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class DeleteProgressStatement extends SharedSQLiteStatement {
    public DeleteProgressStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "\n        DELETE FROM progress \n        WHERE entity_identifier = ?\n            AND entity_type = ?\n            AND user_id = ?\n        ";
    }
}
