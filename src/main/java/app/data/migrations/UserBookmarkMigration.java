/*
 * Moves the schema from version 34 to 35: adds user_base_change_id and user_action, moves
 * release_bookmark rows into a new user_bookmark table, and rebuilds bookmark in place with
 * bookmark_id as its primary key. Both rebuilds copy into a _new_ table, drop the source and
 * rename the copy, so each INSERT must finish before its DROP.
 */
package app.data.migrations;

import dbsupport.BookmarkMigrationSpec;
import dbsupport.SqlHelper;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class UserBookmarkMigration extends Migration {

    public final BookmarkMigrationSpec helper;

    public UserBookmarkMigration() {
        // Room applies this migration only when upgrading from exactly version 34.
        super(34, 35);
        helper = new BookmarkMigrationSpec();
    }

    @Override
    public void migrate(final SupportSQLiteDatabase database) {
        // user_base_change_id holds one row per user, and user_action one row per user, entity and
        // action type.
        SqlHelper.execute(database,
                "CREATE TABLE IF NOT EXISTS `user_base_change_id` (`user_id` TEXT NOT NULL, `change_id` INTEGER NOT NULL, PRIMARY KEY(`user_id`))",
                "CREATE TABLE IF NOT EXISTS `user_action` (`user_id` TEXT NOT NULL, `entity_id` TEXT NOT NULL, `action_type` TEXT NOT NULL, `timestamp` TEXT NOT NULL, PRIMARY KEY(`user_id`, `entity_id`, `action_type`))",
                "CREATE TABLE IF NOT EXISTS `_new_user_bookmark` (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bookmark_id` TEXT NOT NULL, `user_id` TEXT NOT NULL)",
                "INSERT INTO `_new_user_bookmark` (`reference_id`,`bookmark_id`,`user_id`) SELECT `reference_id`,`bookmark_id`,`user_id` FROM `release_bookmark`");

        // The unique index on (bookmark_id, user_id) is built after the rename; repeated pairs in
        // the copied rows make it fail and abort the migration.
        SqlHelper.execute(database,
                "DROP TABLE `release_bookmark`",
                "ALTER TABLE `_new_user_bookmark` RENAME TO `user_bookmark`",
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_user_bookmark_bookmark_id_user_id` ON `user_bookmark` (`bookmark_id`, `user_id`)",
                "CREATE TABLE IF NOT EXISTS `_new_bookmark` (`bookmark_id` TEXT NOT NULL,"
                        + " `entity_type` TEXT NOT NULL, `entity_id` TEXT NOT NULL, `note` TEXT,"
                        + " `added` TEXT, `position_type` TEXT, `position` INTEGER,"
                        + " `reader_position_selector` TEXT, `reader_position_ratio` REAL,"
                        + " PRIMARY KEY(`bookmark_id`))");

        // All nine columns are copied by name; a repeated bookmark_id in the old table violates
        // the new primary key and the insert fails.
        database.execSQL(
                "INSERT INTO `_new_bookmark` (`bookmark_id`,`entity_type`,`entity_id`,"
                        + "`note`,`added`,`position_type`,`position`,`reader_position_selector`,"
                        + "`reader_position_ratio`) SELECT `bookmark_id`,`entity_type`,`entity_id`"
                        + ",`note`,`added`,`position_type`,`position`,`reader_position_selector`"
                        + ",`reader_position_ratio`"
                        + " FROM `bookmark`"
        );
        // The old table is dropped only after the copy, which frees its name for the rename that
        // follows.
        database.execSQL("DROP TABLE `bookmark`");
        database.execSQL("ALTER TABLE `_new_bookmark` RENAME TO `bookmark`");
    }

}
