/*
 * Singleton function object yielding a constant message when removing a directory fails.
 */
package app.downloads

object DirRemoveError : () -> String {
    override fun invoke(): String = "Unable to remove dir"
}
