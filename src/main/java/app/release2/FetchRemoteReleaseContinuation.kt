package app.release2

import release2.ReleaseRemoteDataSource

/**
 * A null releaseId is passed through unchecked, and callers must cast the untyped result.
 */
internal suspend fun ReleaseRemoteDataSource.fetchReleaseByIsbn(releaseId: String?): Any? =
    apiClient.getReleaseByIsbn(releaseId = releaseId)
