/*
 * Carries optional download statuses, download progress and finished releases, and each field is
 * null when omitted.
 */
package app.mapping

import app.model.DownloadStatus

data class ReleaseDtoMappingContainer(
    val downloadStatuses: Map<String, DownloadStatus?>? = null,
    val activeDownloadsProgress: Map<String, Int>? = null,
    val finishedReleases: List<String>? = null,
)
