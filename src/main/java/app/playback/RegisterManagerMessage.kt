/*
 * Supplies a fixed log message for registering the manager.
 */
package app.playback

object RegisterManagerMessage : () -> String {
    override fun invoke() = "Registering manager"
}
