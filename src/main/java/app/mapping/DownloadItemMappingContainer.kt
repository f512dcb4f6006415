package app.mapping

import app.model.DownloadStatus2

/**
 * Container for a download status along with its file paths and encrypted URLs.
 */
data class DownloadItemMappingContainer(
    val status: DownloadStatus2,
    val filePaths: Map<String, String>,
    val encryptedUrls: Map<String, String>?
)
