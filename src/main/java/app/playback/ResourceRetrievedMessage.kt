/*
 * Supplies a log message with the retrieved resource's release, track, uri and item type; the
 * nullable uri and type print as null when absent.
 */
package app.playback

import android.net.Uri
import app.player2.ItemType

class ResourceRetrievedMessage(
    private val releaseId: String,
    private val trackId: String,
    private val uri: Uri?,
    private val type: ItemType?
) : () -> Any {

    override fun invoke() = "Retrieved playback resource $releaseId/$trackId: $uri ($type) "
}
