package app.data.dao;

import x1.RoomDatabase;
import x1.SharedSQLiteStatement;

public final class DeleteUserReleaseGroupsByUserQuery extends SharedSQLiteStatement {
    public DeleteUserReleaseGroupsByUserQuery(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String b() {
        // Removes every group link of the user in one statement.
        return "DELETE FROM user_release_group WHERE user_id = ?";
    }
}
