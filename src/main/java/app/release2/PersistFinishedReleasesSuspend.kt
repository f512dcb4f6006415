package app.release2

import app.data.FinishedReleaseEntity

@JvmSuppressWildcards
internal suspend fun persistFinishedReleasesSuspend(localDataSource: ReleaseLocalDataSource, existingIds: List<String>, finishedIds: List<String>, userId: String) {
    // Finished rows are deleted for the existing and finished ids together, so an id in both lists is
    // passed twice.
    localDataSource.releaseDao.storeReleases(userId, (existingIds + finishedIds))

    localDataSource.releaseDao.insertFinishedReleases((finishedIds.map { FinishedReleaseEntity(releaseId = it, userId = userId) }))
}
