package app.user.profile

import app.content2.AvatarSource
import no.rensavo.data.common.model.dto.UserProfilePatchDto

/**
 * Updates the name and the avatar of the provided user id
 */
internal class UpdateUserProfileContinuation(
    private val repository: ProfileRemoteDataSource,
    private val userId: String,
    private val username: String,
    private val avatarId: String?,
) {
  /**
   * The patch sets only the name and the avatar, so type keeps the DTO default; avatar widths
   * match the other profile calls.
   */
  suspend operator fun invoke() = repository.apiClient.updateUserProfile(
    userId = userId,
    body = UserProfilePatchDto(username = username, avatarId = avatarId),
    preferredImageWidths = repository.avatarResolver.presetWidths(AvatarSource.AvatarType.AVATAR),
  )
}
