package app.series

import app.release.ReleaseListKey
import app.release2.ReleaseRepositoryImpl
import result.Result

/** Fetches the first page of the list the key names into the local store. */
internal suspend fun ReleaseRepositoryImpl.fetchReleases(key: ReleaseListKey, userId: String?): Result<Unit> =
    fetchByContextType(key, userId)
