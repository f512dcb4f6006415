/*
 * Asks the API client for the avatars a profile can pick from.
 */
package app.user.profile

import app.content2.AvatarSource

/**
 * Fetch available avatars.
 */
internal class FetchAvatarsContinuation(
    private val repository: ProfileRemoteDataSource,
) {
  /**
   * Image widths come from the avatar resolver, as in the other profile calls.
   */
  suspend operator fun invoke() =
      repository.apiClient.getAvatars(
        preferredImageWidths = repository.avatarResolver.presetWidths(AvatarSource.AvatarType.AVATAR),
      )
}
