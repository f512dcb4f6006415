package app.release2

import app.data.FinishedReleaseEntity

@JvmSuppressWildcards
internal suspend fun persistFinishedReleasesSuspend(localDataSource: ReleaseLocalDataSource, existingIds: List<String>, finishedIds: List<String>, userId: String) {
    // Links are written for the existing and finished ids together, so an id in both lists is
    // passed twice.
    localDataSource.releaseDao.uploadLinks(userId, (existingIds + finishedIds))

    localDataSource.releaseDao.uploadAttachments((finishedIds.map { FinishedReleaseEntity(it, userId) }))
}
