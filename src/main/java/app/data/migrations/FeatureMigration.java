package app.data.migrations;


import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
public final class FeatureMigration extends Migration {

    /**
     * Constructs a new migration.
     *
     * @param startVersion The start version of the database.
     * @param endVersion   The end version of the database after this migration is applied.
     */
    public FeatureMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // user_id and expiry_date may be null. enabled is an INTEGER because SQLite has no boolean
        // type.
        final String features = "CREATE TABLE IF NOT EXISTS `release_feature` (`reference_id`"
                + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT, `entity_id` TEXT"
                + " NOT NULL, `entity_type` TEXT NOT NULL, `name` TEXT NOT NULL, `enabled`"
                + " INTEGER NOT NULL, `expiry_date` TEXT)";
        // IF NOT EXISTS lets this run against a database that already has the table, but an
        // existing table keeps its old columns.
        database.execSQL(features);
        final String userFeatures = "CREATE TABLE IF NOT EXISTS `user_feature`"
                + " (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + " `user_id` TEXT, `name` TEXT NOT NULL, `enabled` INTEGER NOT NULL)";
        database.execSQL(userFeatures);
    }
}
