package app.data.migrations;

public final class QuotaMigration extends y1.b_2 {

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
    public void a(c2.c_2 database) {
        // There is one row per user. The period and seconds fields may be null, while the three
        // access flags are required INTEGER values.
        final String quota = "CREATE TABLE IF NOT EXISTS `quota` (`user_id` TEXT NOT NULL,"
                + " `quota_start` TEXT, `quota_end` TEXT, `used_seconds` INTEGER,"
                + " `quota_seconds` INTEGER, `available_seconds` INTEGER,"
                + " `unlimited_access` INTEGER NOT NULL, `streaming_access` INTEGER NOT NULL,"
                + " `download` INTEGER NOT NULL, `source` TEXT, PRIMARY KEY(`user_id`))";
        database.k(quota);
    }
}
