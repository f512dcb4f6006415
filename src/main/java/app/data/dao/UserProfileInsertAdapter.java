package app.data.dao;

import app.data.UserProfileEntity;

/**
 * Binds a UserProfileEntity to the ten placeholders, in the column order of the statement below.
 */
public final class UserProfileInsertAdapter extends x1.i_2 {
    @Override
    public final String b() {
        // nullif turns a bound reference_id of 0 into NULL. OR REPLACE makes a row that hits a
        // uniqueness conflict replace the stored row instead of failing.
        return "INSERT OR REPLACE INTO `user_profile` (`reference_id`,`user_id`,`first_name`,`last_name`,`username`,`profile_type`,`master_user_id`,`avatar_id`,`email`,`msisdn`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(b2.f_2 statement, Object entity) {
        UserProfileEntity userProfileEntity = (UserProfileEntity) entity;
        // user_id, profile_type and master_user_id are bound without a null branch. Every other
        // text field binds NULL through a0.
        statement.B(1, userProfileEntity.referenceId);
        statement.l(2, userProfileEntity.userId);
        String firstName = userProfileEntity.firstName;
        if (firstName == null) {
            statement.a0(3);
        } else {
            statement.l(3, firstName);
        }
        String lastName = userProfileEntity.lastName;
        if (lastName == null) {
            statement.a0(4);
        } else {
            statement.l(4, lastName);
        }
        String username = userProfileEntity.username;
        if (username == null) {
            statement.a0(5);
        } else {
            statement.l(5, username);
        }
        statement.l(6, userProfileEntity.profileType);
        statement.l(7, userProfileEntity.masterUserId);
        String avatarId = userProfileEntity.avatarId;
        if (avatarId == null) {
            statement.a0(8);
        } else {
            statement.l(8, avatarId);
        }
        String email = userProfileEntity.email;
        if (email == null) {
            statement.a0(9);
        } else {
            statement.l(9, email);
        }
        String msisdn = userProfileEntity.msisdn;
        if (msisdn == null) {
            statement.a0(10);
        } else {
            statement.l(10, msisdn);
        }
    }

    public UserProfileInsertAdapter(x1.x_2 roomDatabase, int mode) {
        super(roomDatabase, mode);
    }
}
