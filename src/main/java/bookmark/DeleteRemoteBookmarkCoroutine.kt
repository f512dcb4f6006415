/*
 * Asks the API client to delete a bookmark by id, sending the revision it builds on and the
 * formatted time.
 */
package bookmark

import java.time.OffsetDateTime
import app.time.DateTimeStrings

internal class DeleteRemoteBookmarkCoroutine(
    private val remoteSource: BookmarkRemoteDataSource,
    private val bookmarkId: String,
    private val revision: Long,
    private val time: OffsetDateTime
) {
    suspend fun invoke(): Any? =
        remoteSource.apiClient.deleteTrackBookmark(bookmarkId, revision, DateTimeStrings.format(time))
}
