package app.data.migrations

/**
 * The text is built on each invoke, not when the object is created.
 */
class MigrationLogMessage(
    private val migration: y1.b_2,
) : () -> Any {
    override fun invoke() = "Performing database migration: from ${migration.a} to ${migration.b}"
}
