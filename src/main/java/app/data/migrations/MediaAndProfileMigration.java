/*
 * Serves two schema steps from one class, picked by variant: 0 adds position_type to
 * media_progress, other values add avatar_id to user_profile. Both columns are nullable TEXT
 * defaulting to NULL, so existing rows need no backfill.
 */
package app.data.migrations;


import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
public final class MediaAndProfileMigration extends Migration {

    public final int variant;

    public MediaAndProfileMigration(int variant) {
        // Variant 1 maps to 27 → 28 and any other value to 11 → 12; variant 0 thus gives 11 → 12.
        super(variant != 1 ? 11 : 27, variant != 1 ? 12 : 28);
        this.variant = variant;
    }

    @Override
    public void migrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        switch (variant) {
            case 0:
                String variant1 = "ALTER TABLE `media_progress` ADD COLUMN `position_type` TEXT DEFAULT NULL";
                supportSQLiteDatabase.execSQL(variant1);
                break;
            default:
                String variant2 = "ALTER TABLE `user_profile` ADD COLUMN `avatar_id` TEXT DEFAULT NULL";
                supportSQLiteDatabase.execSQL(variant2);
                break;
        }
    }
}
