package app.profile

import app.model.Avatar
import app.model.UserProfile
import app.session2.UserIdFlow
import kotlinx.coroutines.flow.Flow
import result.Result

/**
 * The user profiles of the account: suspending calls carry failure in the Result instead of
 * throwing.
 */
interface ProfileRepository {
	fun getProfileFlow(userId: String): Flow<UserProfile?>

	suspend fun fetchProfile(userId: String?): Result<Unit>

	suspend fun deleteUserProfile(userId: String): Result<Unit>

	fun getMasterUserIdFlow(): Flow<String?>

	fun observeActiveUserProfile(activeUserId: UserIdFlow): Flow<UserProfile?>

	/** The profiles of the account of [masterUserId]; none without one. */
	fun observeProfiles(masterUserId: String?): Flow<List<UserProfile>>

	suspend fun isProfileSetupCompleted(): Boolean?

	suspend fun setProfileSetupCompleted()

	suspend fun fetchAvatars(): Result<List<Avatar>>

	/** Renames the profile and sets its avatar (null: none). */
	suspend fun updateProfileDetails(userId: String, username: String, avatarId: String?): Result<Unit>

	/** Creates a profile of that name in the account; child makes it a child profile. */
	suspend fun setProfileVisibility(username: String, child: Boolean, avatarId: String?): Result<Unit>
}
