package app.data.migrations;


import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
public final class SeriesReleaseMigration extends Migration {

    /**
     * Constructs a new migration.
     *
     * @param startVersion The start version of the database.
     * @param endVersion   The end version of the database after this migration is applied.
     */
    public SeriesReleaseMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        final String seriesRelease = "CREATE TABLE IF NOT EXISTS `series_release` ("
                + "`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + " `series_id` TEXT NOT NULL, `release_id` TEXT NOT NULL)";
        database.execSQL(seriesRelease);
        // The unique pair index stops the same release being linked to one series twice. It needs
        // the table above to exist first.
        final String uniqueSeriesAndRelease = "CREATE UNIQUE INDEX IF NOT EXISTS"
                + " `index_series_release_series_id_release_id`"
                + " ON `series_release` (`series_id`, `release_id`)";
        database.execSQL(uniqueSeriesAndRelease);
    }
}
