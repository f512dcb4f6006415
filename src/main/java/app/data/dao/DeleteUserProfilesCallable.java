/*
 * Deletes the user_profile rows whose master_user_id is in a given list. It compiles a fresh
 * statement sized to that list, binds each id and runs the delete in one transaction. It returns
 * Unit so Room's coroutine helpers can run it.
 */
package app.data.dao;


import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class DeleteUserProfilesCallable implements Callable {
    public final UserProfileDaoImpl owner;
    public final List userIds;

    public DeleteUserProfilesCallable(UserProfileDaoImpl userProfileDaoImpl, List list) {
        this.owner = userProfileDaoImpl;
        this.userIds = list;
    }

    @Override
    public final Object call() throws Exception {
        StringBuilder builder = new StringBuilder("DELETE FROM user_profile WHERE master_user_id IN (");
        // Adds one placeholder per id, so three ids give "IN (?,?,?)". The statement is compiled
        // on every call because its text depends on that count.
        StringUtil.appendPlaceholders(builder, this.userIds.size());
        builder.append(")");
        String sql = builder.toString();
        UserProfileDaoImpl userProfileDaoImpl = this.owner;
        SupportSQLiteStatement statement = userProfileDaoImpl.database.compileStatement(sql);
        // SQLite bind indexes start at 1, so the first id goes to placeholder 1.
        int i = 1;
        for (String str : (List<String>) this.userIds) {
            statement.bindString(i, str);
            i++;
        }
        RoomDatabase roomDatabase = userProfileDaoImpl.database;
        roomDatabase.beginTransaction();
        try {
            // The rows stay deleted only if setTransactionSuccessful runs; if an exception skips
            // it, endTransaction rolls the delete back.
            statement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
