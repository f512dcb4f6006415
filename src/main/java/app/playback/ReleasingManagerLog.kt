/*
 * Lazily supplies the log message for releasing the manager.
 */
package app.playback

internal object ReleasingManagerLog : () -> Any {
    override fun invoke(): Any = "Releasing manager"
}
