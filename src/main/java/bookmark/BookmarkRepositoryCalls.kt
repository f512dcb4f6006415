package bookmark

import api2.BeatApiService
import api2.HeaderPaginationHandler
import api2.PaginatedCollectionFetcher
import app.data.TrackEntity
import app.data.UserActionEntity
import app.data.dao.TrackDao2
import app.download6.ActionType
import app.model.ChangeId
import app.useractions.BaseChangeIdProvider
import java.time.OffsetDateTime
import no.rensavo.data.common.model.dto.BookmarkCollectionResultDto
import no.rensavo.data.common.model.dto.BookmarkDto
import no.rensavo.data.common.model.dto.BookmarkMutationDto
import playback2.ActivePlaybackProgress
import playback2.PlaybackItem
import release2.ReleaseRemoteDataSource
import result.Result
import retrofit2.Response

/*
 * The calls BeatBookmarkRepository makes, in the form it makes them, on the classes that do the
 * work.
 */

/** The items of one page of bookmarks. */
internal object BookmarkPagination : (BookmarkCollectionResultDto) -> List<BookmarkDto> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(dto: BookmarkCollectionResultDto): List<BookmarkDto> = BookmarkCollectionExtractor(dto) as List<BookmarkDto>
}

/** The handler that reads a page of [mapper]'s items and the Content-Range header beside it. */
internal fun <T, R> BeatApiService.create(mapper: (T) -> List<R>): HeaderPaginationHandler<T, R> =
    HeaderPaginationHandler.Factory().create(mapper)

/** Every page of a collection, each fetched by the call that [page] gives. */
internal suspend fun <T, R> PaginatedCollectionFetcher.fetch(
    handler: HeaderPaginationHandler<T, R>,
    urlFragment: String,
    page: () -> suspend (String) -> Response<T>,
): Result<List<R>> = fetchPages(handler, urlFragment, page())

/** The user's base change id, stored or fetched. */
internal suspend fun BaseChangeIdProvider.getBaseChangeId(userId: String): Result<ChangeId> = invoke(userId)

internal suspend fun TrackDao2.trackList(releaseId: String): List<TrackEntity> = getTracks(releaseId)

/** The release with its tracks when [bookmark] asks for them. */
internal suspend fun ReleaseRemoteDataSource.updateReleaseState(releaseId: String, bookmark: Boolean) =
    updateReleaseState(releaseId, publish = bookmark)

internal val ActivePlaybackProgress.playbackItem: PlaybackItem get() = item

/** The position in the playing track. */
internal val ActivePlaybackProgress.position: Int get() = itemPosition

/** A user action that still has to reach the server. */
internal fun UserActionEntity(
    client_id: String,
    actionTableId: String,
    actionTableName: ActionType,
    actionTime: OffsetDateTime,
) = UserActionEntity(userId = client_id, entityId = actionTableId, actionType = actionTableName, timestamp = actionTime)

/**
 * The bookmark to post. What the repository hands in as releaseId is the user's note: the
 * interactor passes the note there (createBookmark, createCarModeBookmark), and the server knows
 * the release through the bookmark's track.
 */
internal fun BookmarkMutationDto(
    releaseId: String,
    entityId: String,
    entityType: String,
    positionType: String,
    position: Int? = null,
    selector: String? = null,
    ratio: Float? = null,
) = BookmarkMutationDto(
    entityType = entityType,
    entityId = entityId,
    note = releaseId,
    positionType = positionType,
    position = position,
    readerPositionSelector = selector,
    readerPositionRatio = ratio,
)
