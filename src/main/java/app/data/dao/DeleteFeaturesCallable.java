/*
 * Deletes one user's release_feature rows whose entity_id is in a given list. The SQL is built at
 * call time because the number of placeholders depends on the list size. The statement is compiled
 * fresh for each call and run in a single transaction.
 */
package app.data.dao;

import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class DeleteFeaturesCallable implements Callable {
    public final ReleaseFeatureDaoImpl dao;

    public final List ids;

    public final String userId;

    public DeleteFeaturesCallable(ReleaseFeatureDaoImpl releaseFeatureDaoImpl, List list, String userId) {
        this.dao = releaseFeatureDaoImpl;
        this.ids = list;
        this.userId = userId;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        // The query uses user_id IS ? rather than = ?, so a null userId, bound as NULL, matches
        // rows whose user_id is NULL.
        StringBuilder builder = new StringBuilder("\n        DELETE \n        FROM release_feature \n        WHERE release_feature.user_id IS ? AND release_feature.entity_id IN (");
        List list = this.ids;
        // One placeholder per id.
        StringUtil.appendPlaceholders(builder, list.size());
        // Three ids give "IN (?,?,?)", while an empty list gives "IN ()" with only the user
        // parameter left to bind.
        String sql = builder.append(")").append("\n").append("        ").toString();
        ReleaseFeatureDaoImpl releaseFeatureDaoImpl = this.dao;
        SupportSQLiteStatement statement = releaseFeatureDaoImpl.database.compileStatement(sql);
        String str = this.userId;
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        // Parameter 1 is the user, so the ids take positions 2 onward in list order; with three
        // ids they fill positions 2, 3 and 4.
        int i = 2;
        for (String id : (List<String>) list) {
            statement.bindString(i, id);
            i++;
        }
        RoomDatabase roomDatabase = releaseFeatureDaoImpl.database;
        // This statement comes from compileStatement rather than a shared adapter, so nothing is
        // released back afterwards.
        roomDatabase.beginTransaction();
        try {
            statement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
