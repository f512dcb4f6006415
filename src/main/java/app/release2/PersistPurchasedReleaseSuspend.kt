/*
 * Inserts one purchased-release row for a user, falling back to setting its purchased flag when
 * the insert did not add the row.
 */
package app.release2

import app.data.PurchasedReleaseEntity

@JvmSuppressWildcards
internal suspend fun persistPurchasedReleaseSuspend(localDataSource: ReleaseLocalDataSource, entityId: String, isFollowing: Boolean, userId: String) {
    val entities = listOf(PurchasedReleaseEntity(entityId, userId, isFollowing))

    val madeChange = localDataSource.releaseDao.insertPurchasedReleases(entities)

    // An insert result of -1 means the row is updated instead.
    if (madeChange.getOrNull(0)?.equals(((-1).toLong())) == true) {
        localDataSource.releaseDao.setPurchased(isFollowing, userId, entityId)
    }
}
