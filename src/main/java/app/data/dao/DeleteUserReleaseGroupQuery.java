package app.data.dao;

import x1.RoomDatabase;
import x1.SharedSQLiteStatement;

public final class DeleteUserReleaseGroupQuery extends SharedSQLiteStatement {
    public DeleteUserReleaseGroupQuery(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String b() {
        // Removes only this user's link; the release_group row stays.
        return "DELETE FROM user_release_group WHERE release_group_id = ? AND user_id = ?";
    }
}
