/*
 * Supplies the fixed message text used when log files cannot be listed.
 */
package util.format

object LogFileListingMessage : () -> String {
    override fun invoke(): String = "Unable to perform log files listing"
}
