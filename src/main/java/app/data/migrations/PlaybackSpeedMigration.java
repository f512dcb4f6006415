package app.data.migrations;


import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
public final class PlaybackSpeedMigration extends Migration {

    /**
     * Constructs a new migration.
     *
     * @param startVersion The start version of the database.
     * @param endVersion   The end version of the database after this migration is applied.
     */
    public PlaybackSpeedMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // There is no unique constraint on user_id, so several speed rows per user are allowed, as
        // are rows with a null user_id.
        final String playbackSpeed = "CREATE TABLE IF NOT EXISTS `playback_speed` ("
                + "`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT,"
                + " `speed` REAL NOT NULL)";
        database.execSQL(playbackSpeed);
    }
}
