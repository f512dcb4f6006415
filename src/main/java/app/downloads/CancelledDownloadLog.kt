/*
 * Lazily builds a log line identifying a cancelled track as releaseId/trackId.
 */
package app.downloads

import app.model.DownloadTag

class CancelledDownloadLog(private val track: DownloadTag) : () -> Any {
    override fun invoke() = "Cancelled download of track ${track.releaseId}/${track.trackId}"
}
