package app.user.profile

/**
 * Delete a user profile on the server.
 */
internal class DeleteUserProfileContinuation(
    private val repository: ProfileRemoteDataSource,
    private val userId: String,
) {
  /**
   * Only the user id is sent, with no avatar widths.
   */
  suspend operator fun invoke() = repository.apiClient.deleteUser(userId = userId)
}
