package clientdb

import androidx.room.migration.Migration
import app.inject2.Provider
import migrations.Migrations

/**
 * Provides the schema steps of the progress sync client's database: 1 to 2 and 2 to 3.
 */
class MigrationProvider : Provider<Array<Migration>> {
    override fun get(): Array<Migration> = arrayOf(Migrations.MIGRATION_1_2, Migrations.MIGRATION_2_3)
}
