package app.user.profile

import app.content2.AvatarSource
import no.rensavo.data.common.model.dto.UserProfilePatchDto

/**
 * Creates a user profile on the server.
 *
 * @param username Profile name
 * @param avatarId The picked avatar, if any
 * @param child True for child accounts
 */
internal class CreateUserProfileContinuation2(
    private val repository: ProfileRemoteDataSource,
    private val username: String,
    private val avatarId: String?,
    private val child: Boolean,
) {
  /**
   * Sends "child" or "standard" as the profile type, and requests avatars at the AVATAR preset
   * widths used by the other profile calls.
   */
  suspend operator fun invoke() = repository.apiClient.createUser(
    user = UserProfilePatchDto(
      username = username,
      avatarId = avatarId,
      profileType = if (child) "child" else "standard",
    ),
    preferredImageWidths = repository.avatarResolver.presetWidths(AvatarSource.AvatarType.AVATAR),
  )
}
