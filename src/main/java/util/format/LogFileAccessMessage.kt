/*
 * Supplies the fixed message text used when a log file cannot be accessed.
 */
package util.format

object LogFileAccessMessage : () -> String {
    override fun invoke(): String = "Unable to access log file"
}
