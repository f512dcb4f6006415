/*
 * Lazily supplies a fixed message about failing to get the active download file.
 */
package app.downloads

object ActiveFileErrorLog : () -> Any? {
    override fun invoke(): Any? {
        return "Unable to get active download file"
    }
}
