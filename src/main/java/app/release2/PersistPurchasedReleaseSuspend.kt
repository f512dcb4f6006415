package app.release2

import app.data.PurchasedReleaseEntity
import app.content2.SeriesBundleMapper

@JvmSuppressWildcards
internal suspend fun persistPurchasedReleaseSuspend(localDataSource: ReleaseLocalDataSource, entityId: String, isFollowing: Boolean, userId: String) {
    val entities = SeriesBundleMapper.singletonList(PurchasedReleaseEntity(entityId, userId, isFollowing))

    // The insert gives one result per entity; with a single entity only index 0 matters, and an
    // empty result skips the update.
    val madeChange = localDataSource.releaseDao.uploadBookmarkList(entities)

    // An insert result of -1 means the row is updated instead.
    if (madeChange.getOrNull(0)?.equals(((-1).toLong())) == true) {
        localDataSource.releaseDao.updateSharing(isFollowing, userId, entityId)
    }
}
