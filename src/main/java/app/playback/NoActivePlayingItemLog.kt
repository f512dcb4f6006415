/*
 * Lazily supplies the log message when no playing item of the requested type exists.
 */
package app.playback

class NoActivePlayingItemLog : () -> Any {
    override fun invoke(): Any = "No active playing item of specified type available"
}
