package app.user.profile

import app.content2.AvatarSource

/**
 * Fetch the account's user profiles from the server.
 */
internal class FetchUserProfilesContinuation(
    private val repository: ProfileRemoteDataSource,
    private val userId: String,
) {
  /**
   * The account's users, one page of up to 50; the server knows the account by the token.
   */
  suspend operator fun invoke() = repository.apiClient.getUserProfiles(
    accountUsers = true,
    range = repository.preferences.pageQuery(0, 50, "users"),
    preferredImageWidths = repository.avatarResolver.presetWidths(AvatarSource.AvatarType.AVATAR),
  )
}
