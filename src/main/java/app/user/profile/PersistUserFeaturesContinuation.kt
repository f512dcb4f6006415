/*
 * Suspends while replacing one user's stored feature list through the owner's DAO.
 */
package app.user.profile

import app.data.UserFeatureEntity

internal suspend fun persistUserFeatures(owner: UserLocalDataSource, userId: String, userFeatures: List<UserFeatureEntity>) {
    owner.userDao.replaceUserFeatures(userId, userFeatures)
}
