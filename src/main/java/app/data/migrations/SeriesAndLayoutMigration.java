/*
 * Serves two schema steps from one class, picked by variant: 0 adds a nullable description column
 * to series, any other value creates the layout_section and banner_overlay tables.
 */
package app.data.migrations;


import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
public final class SeriesAndLayoutMigration extends Migration {

    public final int variant;

    public SeriesAndLayoutMigration(int variant) {
        // Variant 1 gives 9 → 10 and any other value 22 → 23; so variant 1 runs the table creation
        // and variant 0 the series column.
        super(variant != 1 ? 22 : 9, variant != 1 ? 23 : 10);
        this.variant = variant;
    }

    @Override
    public void migrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        switch (variant) {
            case 0:
                String variant1 = "ALTER TABLE `series` ADD COLUMN `description` TEXT DEFAULT NULL";
                supportSQLiteDatabase.execSQL(variant1);
                break;
            default:
                // IF NOT EXISTS leaves an existing table untouched, so running this on a database
                // that already has either table does not fail.
                String variant2 = "CREATE TABLE IF NOT EXISTS `layout_section` ("
                        + "`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                        + " `banner_group_id` TEXT NOT NULL, `link_value` TEXT, `link_type` TEXT,"
                        + " `style` TEXT, `user_id` TEXT)";
                supportSQLiteDatabase.execSQL(variant2);
                String variant3 = "CREATE TABLE IF NOT EXISTS `banner_overlay` ("
                        + "`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                        + " `banner_id` TEXT NOT NULL, `overlay_type` TEXT NOT NULL,"
                        + " `overlay_value` TEXT NOT NULL)";
                supportSQLiteDatabase.execSQL(variant3);
                break;
        }
    }
}
