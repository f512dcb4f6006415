package app.data.migrations;

public final class ReleaseGroupMigration extends y1.b_2 {

    /**
     * Constructs a new migration.
     *
     * @param startVersion The start version of the database.
     * @param endVersion   The end version of the database after this migration is applied.
     */
    public ReleaseGroupMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void a(c2.c_2 database) {
        // Existing rows keep their data and get NULL for description. Running this twice fails
        // because the column would already exist.
        final String addDescription = "ALTER TABLE `release_group` ADD COLUMN"
                + " `description` TEXT DEFAULT NULL";
        database.k(addDescription);
    }
}
