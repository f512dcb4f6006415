package app.user.profile

import app.content2.AvatarSource
import no.rensavo.data.common.model.dto.UserProfilePatchDto

/**
 * Creates a user profile on the server.
 *
 * @param firstName Profile first name
 * @param lastName Profile last name
 * @param child True for child accounts
 */
internal class CreateUserProfileContinuation2(
    private val repository: ProfileRemoteDataSource,
    private val firstName: String,
    private val lastName: String,
    private val child: Boolean,
) {
  /**
   * Sends "child" or "standard" as the profile type, and requests avatars at the AVATAR preset
   * widths used by the other profile calls.
   */
  suspend operator fun invoke() = repository.apiClient.createUser(
    user = UserProfilePatchDto(
      firstName = firstName,
      lastName = lastName,
      type = if (child) "child" else "standard",
    ),
    avatarWidths = repository.avatarResolver.presetWidths(AvatarSource.AvatarType.AVATAR),
  )
}
