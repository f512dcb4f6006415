package app.data.dao;

import x1.RoomDatabase;
import x1.SharedSQLiteStatement;

public final class DeleteReleaseGroupQuery extends SharedSQLiteStatement {
    public DeleteReleaseGroupQuery(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String b() {
        // Removes the group row only; the link tables are not touched by this statement.
        return "DELETE FROM release_group WHERE release_group_id = ?";
    }
}
