/*
 * Deletes one user's release_feature rows whose entity_id is in a given list and whose name
 * matches, and returns Unit. The SQL text is built on every call because the IN clause needs one
 * placeholder per id. The user id, the ids and the name are then bound in that order. The delete
 * runs inside a Room transaction.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class DeleteFeaturesCallable2 implements Callable {
    public final ReleaseFeatureDaoImpl dao;
    public final List entityIds;
    public final String name;
    public final String userId;

    public DeleteFeaturesCallable2(ReleaseFeatureDaoImpl releaseFeatureDaoImpl, List list, String str, String str2) {
        this.dao = releaseFeatureDaoImpl;
        this.userId = str;
        this.entityIds = list;
        this.name = str2;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        // "IS ?" rather than "= ?" lets a null user id match rows whose user_id is NULL, since "="
        // never matches NULL in SQLite.
        StringBuilder builder = new StringBuilder("\n        DELETE \n        FROM release_feature \n        WHERE release_feature.user_id IS ? \n            AND release_feature.entity_id IN (");
        List list = this.entityIds;
        // One placeholder per entity id in the IN clause
        StringUtil.appendPlaceholders(builder, list.size());
        builder.append(")");
        builder.append("\n");
        builder.append("            AND release_feature.name = ");
        builder.append("?");
        builder.append("\n");
        builder.append("        ");
        String sb = builder.toString();
        ReleaseFeatureDaoImpl releaseFeatureDaoImpl = this.dao;
        // A fresh statement is compiled for each call because its text depends on the size of the
        // id list.
        SupportSQLiteStatement compileStatement = releaseFeatureDaoImpl.database.compileStatement(sb);
        String str = this.userId;
        if (str == null) {
            compileStatement.bindNull(1);
        } else {
            compileStatement.bindString(1, str);
        }
        // Index 1 holds the user id, so the ids take 2 through n+1 and the name takes n+2. With
        // three ids, they bind at 2, 3 and 4 and the name at 5.
        int i = 2;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            String str2 = (String) it.next();
            compileStatement.bindString(i, str2);
            i++;
        }
        // After the loop, i is one past the last id, which is the placeholder that follows the IN
        // list.
        compileStatement.bindString(i, this.name);
        RoomDatabase roomDatabase = releaseFeatureDaoImpl.database;
        // If the delete throws, setTransactionSuccessful is skipped, so endTransaction in the
        // finally block rolls the change back.
        roomDatabase.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
