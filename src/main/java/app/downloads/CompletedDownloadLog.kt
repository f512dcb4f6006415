/*
 * Lazily builds a log line identifying a completed track as releaseId/trackId.
 */
package app.downloads

import app.model.DownloadTag

class CompletedDownloadLog(private val track: DownloadTag) : () -> Any {
    override fun invoke() = "Completed download of track ${track.releaseId}/${track.trackId}"
}
