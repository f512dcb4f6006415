/*
 * Lazily supplies the log message for a failed item type lookup.
 */
package app.playback

internal object ItemTypeAccessErrorLog : () -> Any {
    override fun invoke(): Any = "Unable to access current item type"
}
