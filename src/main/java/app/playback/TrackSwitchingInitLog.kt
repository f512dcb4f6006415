/*
 * Lazily supplies the log message for initializing track switching.
 */
package app.playback

internal object TrackSwitchingInitLog : () -> Any {
    override fun invoke(): Any = "Initializing ReleaseTrackSwitchingTracker"
}
