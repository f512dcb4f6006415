/*
 * Loads one UserProfileEntity from a query by looking up the ten profile columns and reading the
 * first row if there is one, otherwise returning null. The query is released only in finalize, so
 * call may run again, each time with a new cursor.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.UserProfileEntity;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
public final class UserQuery implements Callable {
    public final UserProfileDaoImpl dao;
    public final RoomSQLiteQuery query;

    public UserQuery(UserProfileDaoImpl userprofiledaoimpl, RoomSQLiteQuery roomsqlitequery) {
        this.dao = userprofiledaoimpl;
        this.query = roomsqlitequery;
    }

    @Override
    public final void finalize() {
        query.release();
    }

    @Override
    public final Object call() throws Exception {
        Cursor cursor = DBUtil.query(dao.database, query, false);
        // This stays null when the cursor is empty, and that null is what the caller receives for
        // a missing profile.
        Object result = null;
        try {
        	// Read column indices once before the loop
            int referenceIdCol = CursorUtil.getColumnIndexOrThrow(cursor, "reference_id");
            int userIdCol = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
            int firstNameCol = CursorUtil.getColumnIndexOrThrow(cursor, "first_name");
            int lastNameCol = CursorUtil.getColumnIndexOrThrow(cursor, "last_name");
            int usernameCol = CursorUtil.getColumnIndexOrThrow(cursor, "username");
            int profileTypeCol = CursorUtil.getColumnIndexOrThrow(cursor, "profile_type");
            int masterUserIdCol = CursorUtil.getColumnIndexOrThrow(cursor, "master_user_id");
            int avatarIdCol = CursorUtil.getColumnIndexOrThrow(cursor, "avatar_id");
            int emailCol        = CursorUtil.getColumnIndexOrThrow(cursor, "email");
            int msisdnCol       = CursorUtil.getColumnIndexOrThrow(cursor, "msisdn");
            
            // Only the first row is read; any later rows are ignored.
            if(cursor.moveToFirst()){
            	long referenceId = cursor.getLong(referenceIdCol);
                String userId = cursor.getString(userIdCol);
                // Six columns are null-checked, while reference_id, user_id, profile_type and
                // master_user_id are read directly.
                String firstName = cursor.isNull(firstNameCol) ? null : cursor.getString(firstNameCol);
                String lastName = cursor.isNull(lastNameCol) ? null : cursor.getString(lastNameCol);
                String username = cursor.isNull(usernameCol) ? null : cursor.getString(usernameCol);
                String profileType = cursor.getString(profileTypeCol);
                String masterUserId = cursor.getString(masterUserIdCol);
                String avatarId        = cursor.isNull(avatarIdCol) ? null : cursor.getString(avatarIdCol);
                String email        = cursor.isNull(emailCol) ? null : cursor.getString(emailCol);
                String msisdn        = cursor.isNull(msisdnCol) ? null : cursor.getString(msisdnCol);
                // Argument order matches the column reads above. Reordering either side swaps
                // fields of the same String type without any compile error.
                result = new UserProfileEntity(referenceId, userId, firstName, lastName, username, profileType, masterUserId, avatarId, email, msisdn);
            	
            }
            return result;
        } finally {
            // This runs on every path, including when getColumnIndexOrThrow throws because a
            // column is absent.
            cursor.close();
        }
    }

}
