/*
 * Wraps the database, exposing the profile and image DAOs and a profile observer. That observer
 * always returns a flow, even when no user id is given.
 */
package app.user.profile

import app.data.UserProfileEntity
import app.data.dao.ImageDao
import app.data.dao.UserProfileDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import no.rensavo.data.common.db.BeatDatabase
import session.SessionStore

class ProfileLocalDataSource(
    val db: BeatDatabase,
    val sessionStore: SessionStore
) {

    val profileDao: UserProfileDao = db.userProfileDao()

    val avatarDao: ImageDao = db.imageDao()

    // Without a profile to observe, a single null is emitted
    fun observeProfile(userId: String?): Flow<UserProfileEntity?> {
        if (userId == null) {
            return flowOf(null)
        }
        // If the DAO returns no flow, the caller still receives a single null.
        return profileDao.observeUserProfile(userId) ?: flowOf(null)
    }

}
