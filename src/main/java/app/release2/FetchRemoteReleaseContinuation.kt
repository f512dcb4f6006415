package app.release2

import release2.ReleaseRemoteDataSource

/**
 * Callers must cast the untyped result.
 */
internal suspend fun ReleaseRemoteDataSource.fetchReleaseByIsbn(releaseId: String): Any? =
    apiClient.getReleaseByIsbn(isbn = releaseId)
