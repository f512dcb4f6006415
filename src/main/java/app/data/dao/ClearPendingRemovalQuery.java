package app.data.dao;

import x1.RoomDatabase;
import x1.SharedSQLiteStatement;

public final class ClearPendingRemovalQuery extends SharedSQLiteStatement {
    public ClearPendingRemovalQuery(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String b() {
        // There is no WHERE clause, so this empties the table for every user.
        return "DELETE FROM pending_removal_user_group_release";
    }
}
