package app.user.profile

import app.content2.AvatarSource
import no.rensavo.data.common.model.dto.UserProfilePatchDto

/**
 * Updates the first name and last name of the provided user id
 */
internal class UpdateUserProfileContinuation(
    private val repository: ProfileRemoteDataSource,
    private val userId: String,
    private val firstName: String,
    private val lastName: String,
) {
  /**
   * The patch sets only first and last name, so type keeps the DTO default; avatar widths match
   * the other profile calls.
   */
  suspend operator fun invoke() = repository.apiClient.updateUserProfile(
    userId = userId,
    body = UserProfilePatchDto(firstName = firstName, lastName = lastName),
    preferredImageWidths = repository.avatarResolver.presetWidths(AvatarSource.AvatarType.AVATAR),
  )
}
