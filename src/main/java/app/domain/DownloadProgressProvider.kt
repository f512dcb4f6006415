package app.domain

import kotlinx.coroutines.flow.Flow

/** Download progress of the releases being downloaded: percent per release id. */
interface DownloadProgressProvider {
    fun observeProgress(): Flow<Map<String, Int>>

    /** Forgets the progress of the release, e.g. once its download is cancelled or removed. */
    fun clearReleaseProgress(releaseId: String)
}
