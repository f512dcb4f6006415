package app.data.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/** Kotlin migrations call the static helpers of [DatabaseMigrations] on the instance. */
fun DatabaseMigrations.executeSql(database: SupportSQLiteDatabase, query: String) =
    DatabaseMigrations.executeSql(this, database, query)

fun DatabaseMigrations.registerMigration(migration: Migration) =
    DatabaseMigrations.registerMigration(this, migration)
