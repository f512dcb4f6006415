/*
 * Fetches bookmarks through the API client with the held user id and the given release id.
 */
package bookmark

internal class FetchBookmarksCoroutine(
    private val remoteSource: BookmarkRemoteDataSource,
    private val userId: String
) {
    suspend fun invoke(releaseId: String): Any? =
        remoteSource.apiClient.getTrackBookmarks(userId, releaseId)
}
