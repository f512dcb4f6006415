/*
 * Runs the owning user profile DAO's query and turns every row into a UserProfileEntity. It
 * returns an empty list when nothing matches. Ten columns are resolved by name once. Each row is
 * then read in a fixed order and passed straight to the constructor. The cursor closes after each
 * call, and the pooled query goes back to the pool in finalize.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.UserProfileEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class UserListQueryCallable implements Callable {
    public final UserProfileDaoImpl owner;

    public final RoomSQLiteQuery query;

    public UserListQueryCallable(UserProfileDaoImpl userProfileDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.owner = userProfileDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public Object call() throws Exception {
        Cursor cursorB = DBUtil.query(this.owner.database, this.query, false);
        try {
            // getColumnIndexOrThrow fails before iteration if the query's projection lacks any of
            // these ten names.
            int i = CursorUtil.getColumnIndexOrThrow(cursorB, "reference_id");
            int i2 = CursorUtil.getColumnIndexOrThrow(cursorB, "user_id");
            int i3 = CursorUtil.getColumnIndexOrThrow(cursorB, "first_name");
            int i4 = CursorUtil.getColumnIndexOrThrow(cursorB, "last_name");
            int i5 = CursorUtil.getColumnIndexOrThrow(cursorB, "username");
            int i6 = CursorUtil.getColumnIndexOrThrow(cursorB, "profile_type");
            int i7 = CursorUtil.getColumnIndexOrThrow(cursorB, "master_user_id");
            int i8 = CursorUtil.getColumnIndexOrThrow(cursorB, "avatar_id");
            int i9 = CursorUtil.getColumnIndexOrThrow(cursorB, "email");
            int i10 = CursorUtil.getColumnIndexOrThrow(cursorB, "msisdn");
            ArrayList arrayList = new ArrayList(cursorB.getCount());
            while (cursorB.moveToNext()) {
                // reference_id is read as a long. user_id, profile_type and master_user_id are
                // read without null checks, while first_name, last_name, username, avatar_id,
                // email and msisdn may be NULL and then become null.
                long referenceId = cursorB.getLong(i);
                String string = cursorB.getString(i2);
                String string2 = cursorB.isNull(i3) ? null : cursorB.getString(i3);
                String string3 = cursorB.isNull(i4) ? null : cursorB.getString(i4);
                String string4 = cursorB.isNull(i5) ? null : cursorB.getString(i5);
                String string5 = cursorB.getString(i6);
                String string6 = cursorB.getString(i7);
                String string7 = cursorB.isNull(i8) ? null : cursorB.getString(i8);
                String string8 = cursorB.isNull(i9) ? null : cursorB.getString(i9);
                String string9 = cursorB.isNull(i10) ? null : cursorB.getString(i10);
                // The constructor arguments are positional and follow the column order above.
                // Adding a column means updating the index lookups, the reads and this call
                // together.
                arrayList.add(new UserProfileEntity(referenceId, string, string2, string3, string4, string5, string6, string7, string8, string9));
            }
            return arrayList;
        } finally {
            cursorB.close();
        }
    }

    @Override
    public void finalize() {
        // Returns the query to Room's pool once this callable is collected.
        this.query.release();
    }
}
