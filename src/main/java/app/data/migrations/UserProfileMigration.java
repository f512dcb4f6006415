package app.data.migrations;


import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
public final class UserProfileMigration extends Migration {

    /**
     * Constructs a new migration.
     *
     * @param startVersion The start version of the database.
     * @param endVersion   The end version of the database after this migration is applied.
     */
    public UserProfileMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // master_user_id and profile_type are required, while the name fields may be null.
        final String userProfile = "CREATE TABLE IF NOT EXISTS `user_profile` ("
                + "`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + " `user_id` TEXT NOT NULL, `first_name` TEXT, `last_name` TEXT,"
                + " `username` TEXT, `profile_type` TEXT NOT NULL, `master_user_id` TEXT NOT NULL)";
        database.execSQL(userProfile);
        // The unique index allows only one profile per user_id, so inserting a second one for the
        // same user fails.
        final String uniqueUserId = "CREATE UNIQUE INDEX IF NOT EXISTS `index_user_profile_user_id`"
                + " ON `user_profile` (`user_id`)";
        database.execSQL(uniqueUserId);
    }
}
