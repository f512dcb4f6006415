/*
 * Turns each row of a release group DAO query into a PendingRemovalUserGroupReleaseEntity built
 * from three text columns looked up by name.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.PendingRemovalUserGroupReleaseEntity;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class UserReleaseGroupListQuery implements Callable<List<? extends PendingRemovalUserGroupReleaseEntity>> {
    public final ReleaseGroupDaoImpl database;
    public final RoomSQLiteQuery statement;

    public UserReleaseGroupListQuery(ReleaseGroupDaoImpl releaseDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.database = releaseDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final List<? extends PendingRemovalUserGroupReleaseEntity> call() throws Exception {
        ArrayList arrayList;
        Cursor query = DBUtil.query(this.database.database, this.statement, false);
        try {
            // These lookups throw if user_id, user_release_group_id or release_id is missing from
            // the result. The SELECT may order them freely but must include all three.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "user_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "user_release_group_id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "release_id");
            arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // Arguments follow the lookups: user_id, then user_release_group_id, then
                // release_id. None of them is checked for NULL.
                arrayList.add(new PendingRemovalUserGroupReleaseEntity(query.getString(columnIndexOrThrow), query.getString(columnIndexOrThrow2), query.getString(columnIndexOrThrow3)));
            }
        } finally {
            query.close();
        }
        return arrayList;
    }

    @Override
    public final void finalize() {
        this.statement.release();
    }
}
