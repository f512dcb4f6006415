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

	suspend fun updateProfileDetails(userId: String, updatedFirstName: String?, updatedLastName: String?): Result<Unit>

	suspend fun setProfileVisibility(userId: String, value1: Boolean, value2: String?): Result<Unit>
}
