/*
 * Describes one track to download for a user: its optional source url, the target file path,
 * status, failure reason and attempt count.
 */
package app.data

import app.model.DownloadFailureReason
import app.model.DownloadStatus2
import java.time.LocalDateTime

data class DownloadItemEntity(
    val releaseId: String,
    val trackId: String,
    val userId: String,
    val url: String?,
    val targetFilePath: String,
    val status: DownloadStatus2,
    val failureReason: DownloadFailureReason?,
    val downloadAttempt: Int,
    val addedAt: LocalDateTime
)
