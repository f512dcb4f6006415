package app.data.migrations;


import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
public final class ReleaseGroupMigration extends Migration {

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
    public void migrate(SupportSQLiteDatabase database) {
        // Existing rows keep their data and get NULL for description. Running this twice fails
        // because the column would already exist.
        final String addDescription = "ALTER TABLE `release_group` ADD COLUMN"
                + " `description` TEXT DEFAULT NULL";
        database.execSQL(addDescription);
    }
}
