/*
 * Builds, on each invoke, a log line naming a migration's start and end versions.
 */
package app.data.migrations


import androidx.room.migration.Migration
class MigrationLogMessage(
    private val migration: Migration,
) : () -> Any {
    override fun invoke() = "Performing database migration: from ${migration.startVersion} to ${migration.endVersion}"
}
