/*
 * Declares the profile contract only, with no behavior of its own. Each observer takes a
 * UserIdFlow instead of a fixed id and emits a nullable FeatureToggle subtype.
 */
package app.profile

import app.model.FeatureToggle
import app.session2.UserIdFlow
import kotlinx.coroutines.flow.Flow
import result.Result

/**
 * observe methods return a flow per user; the other calls are suspending and return Result<Unit>.
 */
interface ProfileApi {
	fun observeAccount(user: UserIdFlow): Flow<FeatureToggle.Wishlist?>
	suspend fun deleteAccount(confirmationCode: String): Result<Unit>
	suspend fun submitEmail(newPassword: String, accessToken: String?): Result<Unit>
	fun observeSettings(user: UserIdFlow): Flow<FeatureToggle.Favorites?>
	fun observeNotifications(user: UserIdFlow): Flow<FeatureToggle.Purchases?>
	/**
	 * observeFriends and observeActivity emit the same FeatureToggle.UserProfiles type, so callers
	 * cannot tell their values apart by type.
	 */
	fun observeFriends(user: UserIdFlow): Flow<FeatureToggle.UserProfiles?>
	fun observeActivity(user: UserIdFlow): Flow<FeatureToggle.UserProfiles?>
	suspend fun fetchUserFeatures(profileId: String?): Result<Unit>
	fun observeBlocked(user: UserIdFlow): Flow<FeatureToggle.Borrowing?>
}
