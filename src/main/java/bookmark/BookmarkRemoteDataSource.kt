package bookmark

import api2.ApiCallExecutor
import api2.BeatApiService
import api2.CommonApiCallHandler
import api2.HeaderPaginationHandler
import api2.PaginatedCollectionFetcher
import api2.Producer
import app.model.ChangeId
import app.useractions.deleteBookmark
import app.useractions.postBookmark
import java.time.OffsetDateTime
import no.rensavo.data.common.model.dto.BookmarkCollectionResultDto
import no.rensavo.data.common.model.dto.BookmarkDto
import no.rensavo.data.common.model.dto.BookmarkMutationDto
import result.Result
import retrofit2.Response

class BookmarkRemoteDataSource(
    internal val apiClient: BeatApiService,
    apiMapper: CommonApiCallHandler,
    apiSerializer: HeaderPaginationHandler.Factory,
    internal val apiRetry: PaginatedCollectionFetcher
) {
    /**
     * Both are kept under narrower types; apiMapper is also read by the user-actions sync, which
     * posts bookmarks through it.
     */
    internal val apiMapper: ApiCallExecutor = apiMapper
    private val apiSerializer: Producer.Marker = apiSerializer

    /** The call for one page of the release's bookmarks, given the page's Range header. */
    fun fetchPage(releaseId: String): suspend (String) -> Response<BookmarkCollectionResultDto> =
        { range -> apiClient.getTrackBookmarks(releaseId, range) }

    suspend fun createBookmark(
        requestDto: BookmarkMutationDto,
        baseChangeId: Long,
        currentTime: OffsetDateTime,
    ): Result<Pair<ChangeId?, BookmarkDto>> = postBookmark(requestDto, baseChangeId, currentTime)

    suspend fun delete(bookmarkId: String, baseChangeId: Long, currentTime: OffsetDateTime): Result<ChangeId?> =
        deleteBookmark(bookmarkId, baseChangeId, currentTime)
}
