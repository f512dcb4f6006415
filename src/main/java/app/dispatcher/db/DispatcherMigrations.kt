package app.dispatcher.db

import androidx.room.migration.Migration
import migrations.Migrations

/**
 * The progress-sync dispatcher database's migrations to its schema version 3 (written in
 * [Migrations]): entity types lowercased, then playback_progress moved to progress.
 */
object DispatcherMigrations {
    val firstMigration: Migration get() = Migrations.MIGRATION_1_2

    val secondMigration: Migration get() = Migrations.MIGRATION_2_3
}
