/*
 * Moves the schema from version 12 to 13 by copying played_release into a new table, dropping the
 * old one, renaming the copy and then adding a unique index on (release_id, user_id).
 */
package app.data.migrations;

import dbsupport.SqlHelper;

import rebuild.TableRebuilder;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Replaces the {@code played_release} table with {@code recent_release}.
 */
public final class RecentReleaseMigration extends Migration {

    public final TableRebuilder tableRebuilder;

    public RecentReleaseMigration() {
        super(12, 13);

        tableRebuilder = new TableRebuilder();
    }

    @Override
    public void migrate(final SupportSQLiteDatabase database) {
        // The INSERT must run before the DROP; reference_id values are copied as they are.
        SqlHelper.execute(database,
                "CREATE TABLE IF NOT EXISTS `_new_recent_release` (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `release_id` TEXT NOT NULL, `user_id` TEXT NOT NULL)",
                "INSERT INTO `_new_recent_release` (`reference_id`,`release_id`,`user_id`) SELECT `reference_id`,`release_id`,`user_id` FROM `played_release`",
                "DROP TABLE `played_release`",
                "ALTER TABLE `_new_recent_release` RENAME TO `recent_release`");
        // Built after the rename so it names the final table; duplicate (release_id, user_id)
        // pairs in the copied data make it fail and abort the migration.
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_recent_release_release_id_user_id` ON `recent_release` (`release_id`, `user_id`)");
    }

}
