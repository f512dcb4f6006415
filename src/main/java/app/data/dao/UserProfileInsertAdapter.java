/*
 * Writes UserProfileEntity objects into user_profile with INSERT OR REPLACE, so a row that
 * conflicts on a unique key is replaced rather than failing the insert. bind maps the entity's ten
 * fields onto the ten placeholders in column order.
 */
package app.data.dao;

import app.data.UserProfileEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UserProfileInsertAdapter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // nullif(?, 0) stores a referenceId of 0 as NULL; any other value, such as 42, is stored
        // as given.
        return "INSERT OR REPLACE INTO `user_profile` (`reference_id`,`user_id`,`first_name`,`last_name`,`username`,`profile_type`,`master_user_id`,`avatar_id`,`email`,`msisdn`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        UserProfileEntity userProfileEntity = (UserProfileEntity) entity;
        // userId, profileType and masterUserId, at placeholders 2, 6 and 7, are bound without a
        // null check; every other text field binds NULL when absent.
        statement.bindLong(1, userProfileEntity.getReferenceId());
        statement.bindString(2, userProfileEntity.getUserId());
        String firstName = userProfileEntity.getFirstName();
        if (firstName == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, firstName);
        }
        String lastName = userProfileEntity.getLastName();
        if (lastName == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, lastName);
        }
        String username = userProfileEntity.getUsername();
        if (username == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, username);
        }
        statement.bindString(6, userProfileEntity.getProfileType());
        statement.bindString(7, userProfileEntity.getMasterUserId());
        String avatarId = userProfileEntity.getAvatarId();
        if (avatarId == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, avatarId);
        }
        String email = userProfileEntity.getEmail();
        if (email == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, email);
        }
        String msisdn = userProfileEntity.getMsisdn();
        if (msisdn == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, msisdn);
        }
    }

    public UserProfileInsertAdapter(RoomDatabase roomDatabase, int mode) {
        super(roomDatabase);
    }
}
