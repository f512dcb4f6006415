/*
 * Serves two schema steps from one class, picked by variant: 0 creates
 * release_technical_protection, other values create reader_theme.
 */
package app.data.migrations;


import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
public final class ThemeAndProtectionMigration extends Migration {

    public final int variant;

    public ThemeAndProtectionMigration(int variant) {
        // Variant 1 maps to 7 → 8 with reader_theme, any other value to 20 → 21; variant 0 gives
        // 20 → 21 with the protection table.
        super(variant != 1 ? 20 : 7, variant != 1 ? 21 : 8);
        this.variant = variant;
    }

    @Override
    public void migrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        switch (variant) {
            case 0:
                // The composite key allows one row per release and protection pair, so a release
                // can hold several protections.
                String variant1 = "CREATE TABLE IF NOT EXISTS `release_technical_protection` ("
                        + "`release_id` TEXT NOT NULL, `protection` TEXT NOT NULL,"
                        + " PRIMARY KEY(`release_id`, `protection`))";
                supportSQLiteDatabase.execSQL(variant1);
                break;
            default:
                // user_id alone is the key, so each user has at most one theme row.
                String variant2 = "CREATE TABLE IF NOT EXISTS `reader_theme` ("
                        + "`user_id` TEXT NOT NULL, `font_scale_factor` REAL NOT NULL,"
                        + " `line_interval` TEXT NOT NULL, `palette` TEXT NOT NULL,"
                        + " `font` TEXT NOT NULL, PRIMARY KEY(`user_id`))";
                supportSQLiteDatabase.execSQL(variant2);
                break;
        }
    }
}
