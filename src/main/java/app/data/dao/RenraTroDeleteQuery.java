/*
 * Shared delete statement for postponed_action rows that match both an action name and a user id.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class RenraTroDeleteQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        // Placeholder one is the action name and placeholder two the user id; callers must bind
        // them in that order.
        return "\n        DELETE \n        FROM postponed_action \n        WHERE postponed_action.postponed_action = ? AND postponed_action.user_id = ?\n        ";
    }

    public RenraTroDeleteQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
