package app.data.migrations;


import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
public final class QuotaMigration extends Migration {

    /**
     * Constructs a new migration.
     *
     * @param startVersion The start version of the database.
     * @param endVersion   The end version of the database after this migration is applied.
     */
    public QuotaMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // There is one row per user. The period and seconds fields may be null, while the three
        // access flags are required INTEGER values.
        final String quota = "CREATE TABLE IF NOT EXISTS `quota` (`user_id` TEXT NOT NULL,"
                + " `quota_start` TEXT, `quota_end` TEXT, `used_seconds` INTEGER,"
                + " `quota_seconds` INTEGER, `available_seconds` INTEGER,"
                + " `unlimited_access` INTEGER NOT NULL, `streaming_access` INTEGER NOT NULL,"
                + " `download` INTEGER NOT NULL, `source` TEXT, PRIMARY KEY(`user_id`))";
        database.execSQL(quota);
    }
}
