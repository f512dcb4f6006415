package app.data.dao;

import b2.SupportSQLiteStatement;
import uf.Unit;
import x1.RoomDatabase;
import z1.StringUtil;
import a6.StringBuilders;

import java.util.List;
import java.util.concurrent.Callable;

public final class DeleteUserProfilesCallable implements Callable {
    public final UserProfileDaoImpl owner;
    public final List userIds;

    public DeleteUserProfilesCallable(UserProfileDaoImpl userProfileDaoImpl, List list) {
        this.owner = userProfileDaoImpl;
        this.userIds = list;
    }

    @Override
    public final Object call() throws Exception {
        // The SQL is rebuilt on every call because the placeholder count follows the list size.
        StringBuilder builder = StringBuilders.newBuilder("DELETE FROM user_profile WHERE master_user_id IN (");
        StringUtil.a(builder, this.userIds.size());
        builder.append(")");
        String sql = builder.toString();
        UserProfileDaoImpl userProfileDaoImpl = this.owner;
        SupportSQLiteStatement statement = userProfileDaoImpl.db.d(sql);
        // Placeholders are 1-based. Ids bind in list order to 1..size, so the SQL must hold
        // exactly size placeholders.
        int i = 1;
        for (String str : (List<String>) this.userIds) {
            statement.l(i, str);
            i++;
        }
        RoomDatabase roomDatabase = userProfileDaoImpl.db;
        roomDatabase.c();
        try {
            statement.n();
            roomDatabase.p();
            return Unit.a;
        } finally {
            roomDatabase.k();
        }
    }
}
