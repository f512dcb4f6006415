/*
 * Posts a bookmark mutation through the API client, with the revision it builds on and the time as
 * a DateTimeStrings-formatted string.
 */
package bookmark

import java.time.OffsetDateTime
import app.time.DateTimeStrings
import no.rensavo.data.common.model.dto.BookmarkMutationDto

internal class CreateBookmarkCoroutine(
    private val remoteSource: BookmarkRemoteDataSource,
    private val mutationDto: BookmarkMutationDto,
    private val revision: Long,
    private val time: OffsetDateTime
) {
    suspend fun invoke(): Any? =
        remoteSource.apiClient.addTrackBookmark(mutationDto, revision, DateTimeStrings.format(time))
}
