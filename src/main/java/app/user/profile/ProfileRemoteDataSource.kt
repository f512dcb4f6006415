package app.user.profile

import api2.BeatApiService
import api2.CommonApiCallHandler
import app.content2.ImagePresets
import preferences.Preferences
import no.rensavo.data.common.model.dto.AvatarCollectionResultDto
import no.rensavo.data.common.model.dto.AvatarDto
import no.rensavo.data.common.model.dto.SingleUserResultDto
import no.rensavo.data.common.model.dto.UserProfileDto
import no.rensavo.data.common.model.dto.UserProfilesCollectionResultDto
import result.Result

/**
 * Remote data source for user profiles.
 */
class ProfileRemoteDataSource(
  private val localSource: CommonApiCallHandler,
  internal val apiClient: BeatApiService,
  internal val preferences: Preferences,
  internal val avatarResolver: ImagePresets
) {

  /** The profiles of the account that [userId] belongs to. */
  suspend fun fetchUserProfiles(userId: String): Result<List<UserProfileDto>> =
    localSource.performApiCall(null, FetchUserProfilesFunction(2, null) as suspend (UserProfilesCollectionResultDto) -> List<UserProfileDto>) {
      FetchUserProfilesContinuation(this, userId)()
    }

  suspend fun deleteUserProfile(userId: String): Result<Unit> =
    localSource.performApiCall(null, { _: Unit -> }) { DeleteUserProfileContinuation(this, userId)() }

  /** The avatars a profile can pick from. */
  suspend fun fetchAvatars(): Result<List<AvatarDto>> =
    localSource.performApiCall(null, FetchAvatarsFunction(2, null) as suspend (AvatarCollectionResultDto) -> List<AvatarDto>) { FetchAvatarsContinuation(this)() }

  /** Renames the profile and sets its avatar; the server answers with the changed profile. */
  suspend fun updateUserProfile(userId: String, username: String, avatarId: String?): Result<UserProfileDto> =
    localSource.performApiCall(null, UpdateUserProfileFunction(2, null) as suspend (SingleUserResultDto) -> UserProfileDto) {
      UpdateUserProfileContinuation(this, userId, username, avatarId)()
    }

  /** Creates a profile in the account; a child profile gets the child profile type. */
  suspend fun createUserProfile(username: String, child: Boolean, avatarId: String?): Result<UserProfileDto> =
    localSource.performApiCall(null, CreateUserProfileFunction(2, null) as suspend (SingleUserResultDto) -> UserProfileDto) {
      CreateUserProfileContinuation2(this, username, avatarId, child)()
    }
}
