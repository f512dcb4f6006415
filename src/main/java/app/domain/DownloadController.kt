package app.domain

/** The download controller under the name the progress dispatcher and its listener use. */
typealias DownloadController = app.download3.DownloadController

/**
 * A track download of the release was cancelled in the queue: the files no active download uses
 * go (cancelAndRemoveDownload leaves them to this call).
 */
suspend fun DownloadController.cancelDownload(releaseId: String) = removeTrackFiles(releaseId)
