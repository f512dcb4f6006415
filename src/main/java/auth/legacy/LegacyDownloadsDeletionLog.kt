/*
 * Builds the log message reporting whether legacy downloads were deleted.
 */
package auth.legacy

class LegacyDownloadsDeletionLog(
    private val deleted: Boolean,
) : () -> Any? {
    override fun invoke(): Any = "Legacy downloads deletion status: $deleted"
}
