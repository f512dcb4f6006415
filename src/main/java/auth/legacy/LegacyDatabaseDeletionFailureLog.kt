/*
 * Builds the log message for a failed legacy database deletion, including the error.
 */
package auth.legacy

class LegacyDatabaseDeletionFailureLog(
    private val error: Throwable,
) : () -> Any? {

    override fun invoke(): Any = "Unable to delete legacy database $error"
}
