/*
 * Supplies the same fixed log message text each time it is invoked.
 */
package app.playback

internal object ReleaseTrackerInitMessage : () -> Any? {
    override fun invoke(): Any? = "Initializing ReleaseFinishTracker"
}
