/*
 * Returns a fixed message that the playback item is already active.
 */
package playback

object AlreadyActiveLog : () -> Any {
    override fun invoke(): Any = "Playback item is already active"
}
