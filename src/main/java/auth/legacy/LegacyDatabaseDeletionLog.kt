/*
 * Builds the log message with a legacy database's name and deletion result.
 */
package auth.legacy

class LegacyDatabaseDeletionLog(
    private val name: String,
    private val deleted: Boolean,
) : () -> Any? {

    override fun invoke(): Any {
        return "Legacy database $name deletion status: $deleted"
    }
}
