/*
 * Builds the log message reporting whether legacy logs were deleted.
 */
package auth.legacy

class LegacyLogsDeletionLog(
    private val deleted: Boolean,
) : () -> Any? {

    override fun invoke(): Any = "Legacy logs deletion status: $deleted"
}
