package migrations

import androidx.room.migration.Migration

/** Log text of one statement run by [Migrations.execSqlAndLog]; built when logged. */
class ExecSqlLog(private val sql: String) : () -> Any {
    override fun invoke() = "Executing SQL: $sql"
}

/** Log text of the 1 to 2 migration (entity types lowercased). */
class FirstMigrationLog(private val migration: Migration) : () -> Any {
    override fun invoke() = "Performing database migration: from ${migration.startVersion} to ${migration.endVersion}"
}

/** Log text of the 2 to 3 migration (playback_progress moved to progress). */
class SecondMigrationLog(private val migration: Migration) : () -> Any {
    override fun invoke() = "Performing database migration: from ${migration.startVersion} to ${migration.endVersion}"
}
