/*
 * Builds, only when invoked, a multi-line reset log message for playback that has reached a
 * release's end, showing the item offset, the release offset and their sum against the item's
 * total duration.
 */
package app.playback

import playback2.ReleasePlaybackItem

class EndOfReleaseResetMessage(
    private val item: ReleasePlaybackItem,
    private val releaseOffset: Long
) : () -> Any {

    override fun invoke(): Any {
        val itemOffset = item.itemOffset
        // trimIndent removes the shared leading indentation of the block; for example, itemOffset
        // 100 and releaseOffset 20 print the absolute position as 120/totalDuration.
        return """
                            Current position is at the end of release. Initiating reset.
                            Track/release offset: $itemOffset + $releaseOffset 
                            Absolute position: 
                            ${itemOffset + releaseOffset}/${item.totalDuration}
                            """.trimIndent()
    }
}
