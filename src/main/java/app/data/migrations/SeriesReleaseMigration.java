package app.data.migrations;

public final class SeriesReleaseMigration extends y1.b_2 {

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
    public void a(c2.c_2 database) {
        final String seriesRelease = "CREATE TABLE IF NOT EXISTS `series_release` ("
                + "`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + " `series_id` TEXT NOT NULL, `release_id` TEXT NOT NULL)";
        database.k(seriesRelease);
        // The unique pair index stops the same release being linked to one series twice. It needs
        // the table above to exist first.
        final String uniqueSeriesAndRelease = "CREATE UNIQUE INDEX IF NOT EXISTS"
                + " `index_series_release_series_id_release_id`"
                + " ON `series_release` (`series_id`, `release_id`)";
        database.k(uniqueSeriesAndRelease);
    }
}
