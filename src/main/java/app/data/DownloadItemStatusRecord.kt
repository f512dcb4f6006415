/*
 * Holds one track's download status and its url, if any.
 */
package app.data

import app.model.DownloadStatus2

data class DownloadItemStatusRecord(
    val releaseId: String,
    val trackId: String,
    val status: DownloadStatus2,
    val url: String?
)
