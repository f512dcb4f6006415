package app.data.migrations;


import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
public final class StreamContextMigration extends Migration {

    /**
     * Constructs a new migration.
     *
     * @param startVersion The start version of the database.
     * @param endVersion   The end version of the database after this migration is applied.
     */
    public StreamContextMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // The composite key holds one context per user and track, so a second row for the same
        // pair conflicts.
        final String query = "CREATE TABLE IF NOT EXISTS `stream_context` (`user_id` TEXT NOT NULL,"
                + " `track_id` TEXT NOT NULL, `context` TEXT NOT NULL,"
                + " PRIMARY KEY(`user_id`, `track_id`))";
        database.execSQL(query);
    }
}
