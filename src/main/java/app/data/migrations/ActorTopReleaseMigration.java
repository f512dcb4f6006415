/*
 * Moves the schema from version 31 to 32: two tables are dropped outright, then top_actor_release
 * and wish_list_release are each rebuilt under a new name. Each rebuild keeps the same order:
 * create a _new_ table, copy every row including reference_id, drop the source, rename the copy,
 * then add a unique index. The copy has to run before the drop or the rows are lost.
 */
package app.data.migrations;

import actorspec.ActorReleaseMigrationSpec;

import dbsupport.SqlHelper;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Drops two unused tables and rebuilds the actor top release and wishlist tables under new names.
 */
public final class ActorTopReleaseMigration extends Migration {

    public final ActorReleaseMigrationSpec helper;

    /**
     * Room applies this migration only when upgrading from exactly version 31.
     */
    public ActorTopReleaseMigration() {
        super(31, 32);
        helper = new ActorReleaseMigrationSpec();
    }

    @Override
    public void migrate(final SupportSQLiteDatabase database) {
        // Copying reference_id keeps the existing row ids, so rows keep their keys after the
        // rename.
        SqlHelper.execute(database,
                "DROP TABLE `featured_release_group`",
                "DROP TABLE `recommended_release`",
                "CREATE TABLE IF NOT EXISTS `_new_actor_top_release` (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `release_id` TEXT NOT NULL, `actor_id` TEXT NOT NULL)",
                "INSERT INTO `_new_actor_top_release` (`reference_id`,`release_id`,`actor_id`) SELECT `reference_id`,`release_id`,`actor_id` FROM `top_actor_release`");

        // The index is made after the rename so it belongs to actor_top_release; a repeated
        // (release_id, actor_id) pair in the copied rows makes its creation fail and the migration
        // throw.
        SqlHelper.execute(database,
                "DROP TABLE `top_actor_release`",
                "ALTER TABLE `_new_actor_top_release` RENAME TO `actor_top_release`",
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_actor_top_release_release_id_actor_id` ON `actor_top_release` (`release_id`, `actor_id`)",
                "CREATE TABLE IF NOT EXISTS `_new_wishlist_release` (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `release_id` TEXT NOT NULL, `user_id` TEXT NOT NULL)");

        // Same copy, drop, rename and index order for the wishlist, keyed uniquely by (release_id,
        // user_id).
        SqlHelper.execute(database,
                "INSERT INTO `_new_wishlist_release` (`reference_id`,`release_id`,`user_id`) SELECT `reference_id`,`release_id`,`user_id` FROM `wish_list_release`",
                "DROP TABLE `wish_list_release`",
                "ALTER TABLE `_new_wishlist_release` RENAME TO `wishlist_release`",
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_wishlist_release_release_id_user_id` ON `wishlist_release` (`release_id`, `user_id`)");
    }

}
