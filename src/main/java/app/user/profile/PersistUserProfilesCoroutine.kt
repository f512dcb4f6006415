/*
 * Replaces the stored user profiles with the given list through a single DAO call.
 */
package app.user.profile

import app.data.UserProfileEntity

class PersistUserProfilesCoroutine(
    val localSource: ProfileLocalDataSource,
    val profiles: List<UserProfileEntity>
) {

    suspend operator fun invoke() {
        localSource.profileDao.replaceUserProfiles(profiles)
    }

}
