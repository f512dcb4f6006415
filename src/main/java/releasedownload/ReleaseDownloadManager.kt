package releasedownload

import app.download3.DownloadStatusSource
import app.model.DownloadStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf

/**
 * Follows the download state of a list of releases for the signed-in user, as one map from release
 * id to that release's status (null while nothing of it is downloaded).
 */
class ReleaseDownloadManager {

    fun observeStatuses(
        downloads: DownloadStatusSource,
        releaseIds: List<String>,
        userIdFlow: Flow<String?>,
    ): Flow<Map<String, DownloadStatus?>> {
        // combine of no flows never emits, so an empty list gives one empty map.
        if (releaseIds.isEmpty()) return flowOf(emptyMap())
        return combine(releaseIds.map { downloads.observeReleaseDownload(it, userIdFlow) }) { statuses ->
            releaseIds.zip(statuses).toMap()
        }
    }
}
