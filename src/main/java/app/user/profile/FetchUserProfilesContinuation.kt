package app.user.profile

import app.content2.AvatarSource

/**
 * Fetch user profiles from the server, with their last position embedded.
 */
internal class FetchUserProfilesContinuation(
    private val repository: ProfileRemoteDataSource,
    private val userId: String,
) {
  /**
   * The single userId goes in as listIds, and last position is always embedded.
   */
  suspend operator fun invoke() = repository.apiClient.getUserProfiles(
    accountUsers = true,
    range = userId,
    preferredImageWidths = repository.avatarResolver.presetWidths(AvatarSource.AvatarType.AVATAR),
  )
}
