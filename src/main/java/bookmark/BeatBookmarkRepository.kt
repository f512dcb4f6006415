/*
 * Keeps a user's bookmarks for a release in a local store and syncs them with a remote service.
 * Reads are flows that follow the user id from the session and give a zero count when there is no
 * user. Each write first changes the local store inside a database transaction, then calls the
 * remote with a base change id from api. On success the returned change id is saved; on any
 * failure a UserActionEntity recording the action is stored. Audio bookmarks get release-wide
 * positions by adding the durations of the tracks before theirs.
 */
package bookmark

import app.download6.ActionType
import androidx.room.withTransaction
import app.data.BookmarkEntity
import app.data.TrackEntity
import app.data.UserActionEntity
import errors.GuestForbiddenError
import kotlinx.coroutines.flow.flatMapLatest as flatMapLatestUser
import java.time.OffsetDateTime
import java.util.UUID
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import mapper.BookmarkMappers
import app.model.Bookmark
import app.model.Position
import no.rensavo.data.common.model.dto.BookmarkMutationDto
import playback2.ActivePlaybackProgress
import playback2.ReleasePlaybackItem
import app.release2.ReleaseLocalDataSource
import release2.ReleaseRemoteDataSource
import result.Result
import app.session2.UserIdFlow as UserSession
import app.useractions.BaseChangeIdProvider
import app.useractions.UserActionsLocalDataSource
import result.combineResults
import result.toUnitResult as dropData

class BeatBookmarkRepository(
    private val localDataSource: BookmarkLocalDataSource,
    private val remoteDataSource: BookmarkRemoteDataSource,
    val releaseLocalDataSource: ReleaseLocalDataSource,
    private val releaseRemoteDataSource: ReleaseRemoteDataSource,
    private val userActionsLocalDataSource: UserActionsLocalDataSource,
    private val api: BaseChangeIdProvider,
) : BookmarkRepository {

    /**
     * flatMapLatest drops the previous user's count flow whenever the session emits, and a null
     * user yields a single 0.
     */
    override fun observeBookmarkCount(releaseId: String, userSession: UserSession): Flow<Int> =
        userSession.flatMapLatestUser { userId ->
            userId?.let { localDataSource.observeCount(it, releaseId) } ?: flowOf(0)
        }

    /**
     * Each user id starts a new flow run by BookmarkLoadCoroutine, seeded with an empty list and
     * the release id; the cast to a bookmark-list flow is unchecked.
     */
    override fun observe(releaseId: String, userSession: UserSession): Flow<List<Bookmark>> =
        userSession.flatMapLatestUser { userId ->
            flow<Any?> { BookmarkLoadCoroutine(this@BeatBookmarkRepository, emptyList<Bookmark>(), releaseId).invoke(this, userId) } as Flow<List<Bookmark>>
        }

    /** The bookmarks' own store, as BookmarkLoadCoroutine reads it. */
    internal val bookmarkLocalDataSource: BookmarkLocalDataSource get() = localDataSource

    // Maps each bookmark id to its position shifted by the total duration of the preceding tracks.
    internal fun buildOffsetMap(
        tracks: List<TrackEntity>,
        dtos: List<BookmarkEntity>,
    ): Map<String, Int> {
        // With no bookmarks there is nothing to offset, so the track list is not walked.
        if (dtos.isEmpty()) return emptyMap()

        // Bookmarks are matched to tracks by comparing their entityId with each track's trackId.
        val bookmarksByTrack = dtos.groupBy { it.entityId }
        return buildMap {
            // The accumulator is the summed duration of the tracks before the current one, so the
            // order of tracks decides every offset. Example: durations 100 and 200, with a
            // bookmark at 30 on the second track, gives 100 + 30 = 130.
            tracks.fold(0) { acc, track ->
                acc + track.duration.also {
                    bookmarksByTrack[track.trackId]?.forEach { bookmark ->
                        val offset = bookmark.position?.let { it + acc }
                        // A bookmark with a null position is skipped, and one whose track is not
                        // in the list gets no entry at all.
                        put(bookmark.id, offset ?: return@forEach)
                    }
                }
            }
        }
    }

    override suspend fun getBookmark(releaseId: String, bookmarkId: String): Bookmark? {
        // Reads straight from the DAO and returns null when the id is not stored locally.
        val bookmarkDto = localDataSource.bookmarkDao.getBookmark(bookmarkId) ?: return null
        // Only "audio" bookmarks need track offsets; every other position type is mapped with a
        // null map.
        val isAudioBookmark = bookmarkDto.positionType == "audio"

        return if (isAudioBookmark.not()) {
            BookmarkMappers.toBookmark(bookmarkDto, null)
        } else {
            // An empty or unrelated track list leaves the map without this bookmark's id.
            val tracks = releaseLocalDataSource.trackDao.trackList(releaseId)
            val dtos = listOf(bookmarkDto)
            val offsetsMap = buildOffsetMap(tracks, dtos)

            return BookmarkMappers.toBookmark(bookmarkDto, offsetsMap)
        }
    }

    override suspend fun fetchBookmarks(
        userId: String?,
        releaseId: String,
    ): Result<Unit> {
        // A null user skips the whole let block and falls through to GuestForbiddenError below.
        val result =
            userId?.let { user ->
                withContext(coroutineContext) {
                    val bookmarksResult = async {
                        val paginationHandler = remoteDataSource.apiClient.create(BookmarkPagination)
                        // The page fetch goes through apiRetry. Only a Success is persisted, in
                        // one transaction, and a failed result is still passed on to be combined.
                        val fetchResult = remoteDataSource.apiRetry
                            .fetch(paginationHandler, "bookmarks") { remoteDataSource.fetchPage(releaseId) }
                        if (fetchResult is Result.Success) {
                            localDataSource.database.withTransaction {
                                localDataSource.persistBookmarks(user, releaseId, fetchResult.data)
                            }
                        }
                        fetchResult
                    }
                    val releasesResult = async {
                        // The release is fetched remotely only when no tracks for it are stored
                        // locally, so later offset building has tracks to use.
                        if (releaseLocalDataSource.hasTracks(releaseId).not()) {
                            val releaseResult = releaseRemoteDataSource
                                .updateReleaseState(releaseId, bookmark = true)
                            if (releaseResult is Result.Success) {
                                releaseLocalDataSource.saveRelease(releaseResult.data)
                            }
                            releaseResult.dropData()
                        } else {
                            Result.Success(Unit)
                        }
                    }

                    // awaitAll fails as soon as either child throws; otherwise both Results are
                    // merged into one.
                    val results = awaitAll(bookmarksResult, releasesResult)
                    results.combineResults()
                }
            }

        return result
                ?: Result.Error(GuestForbiddenError())
    }

    override suspend fun deleteBookmark(
        userId: String?,
        bookmarkId: String,
    ): Result<Unit> {
        if (userId == null) return Result.Error(GuestForbiddenError())

        // The local delete is committed before the remote call and is not undone if that call
        // fails.
        localDataSource.database.withTransaction {
            localDataSource.delete(userId, bookmarkId)
        }
        // One timestamp is used for both the remote request and any stored action.
        val currentTime = OffsetDateTime.now()

        val result =
            when (val baseChangeId = api.getBaseChangeId(userId)) {
                is Result.Success -> {
                    // The remote delete needs the current base change id; its result data is saved
                    // as the new one.
                    val deleteResult = remoteDataSource.delete(bookmarkId, baseChangeId.data.value, currentTime)
                    if (deleteResult is Result.Success) {
                        userActionsLocalDataSource.saveBaseChangeId(userId, deleteResult.data)
                    }
                    deleteResult
                }
                is Result.Error -> baseChangeId
            }

        // Records the action locally when the remote call fails.
        if (result is Result.Error) {
            // Covers both a failed base change id lookup and a failed remote delete.
            userActionsLocalDataSource.saveUserActions(
                UserActionEntity(
                    client_id = userId,
                    actionTableId = bookmarkId,
                    actionTableName = ActionType.DELETE_BOOKMARK,
                    actionTime = currentTime,
                ),
            )
        }

        return result.dropData()
    }

    override suspend fun submitRequest(
        userId: String?,
        releaseId: String,
        requestData: ActivePlaybackProgress,
    ): Result<Unit> {
        val playbackItem = requestData.playbackItem
        // Only ReleasePlaybackItem can be bookmarked; any other item type returns an error naming
        // the item.
        return playbackItem.takeIf { it is ReleasePlaybackItem }?.let {
            it.itemId
            // The playback position is always wrapped as a PlaybackPosition, so these bookmarks
            // become "audio" ones.
            submitUpdate(
                userId = userId,
                releaseId = releaseId,
                trackId = (it as ReleasePlaybackItem).trackId,
                position = Position.PlaybackPosition(requestData.position),
            )
        } ?: return Result.Error(message = "Unable to create bookmark: non supported playback item $playbackItem")
    }

    override suspend fun submitUpdate(
        userId: String?,
        releaseId: String,
        trackId: String,
        position: Position,
    ): Result<Unit> {
        if (userId == null) return Result.Error(GuestForbiddenError())

        // Audio bookmarks carry a numeric position, while ebook ones carry a selector and a ratio
        // instead. Both use entityType "track" with the track id.
        val requestDto =
            when (position) {
                is Position.PlaybackPosition ->
                    BookmarkMutationDto(
                        releaseId = releaseId,
                        entityId = trackId,
                        entityType = "track",
                        positionType = "audio",
                        position = position.trackPosition,
                    )

                is Position.ReaderPosition ->
                    BookmarkMutationDto(
                        releaseId = releaseId,
                        entityId = trackId,
                        entityType = "track",
                        positionType = "ebook",
                        selector = position.readerPositionSelector,
                        ratio = position.readerPositionRatio,
                    )
            }

        // The id is generated here because the local row is written before any server response
        // exists.
        val id = UUID.randomUUID().toString()

        val bookmarkEntity = BookmarkMappers.toEntity(requestDto, id)
        // Writing locally first keeps the bookmark in the store even when the remote call fails.
        localDataSource.database.withTransaction {
            localDataSource.replaceBookmark(clientId = userId, dto = bookmarkEntity)
        }

        val currentTime = OffsetDateTime.now()

        val bookmarkPair =
            when (val baseChangeId = api.getBaseChangeId(userId)) {
                is Result.Success -> {
                    val postResult = remoteDataSource.createBookmark(
                        requestDto = requestDto,
                        baseChangeId = baseChangeId.data.value,
                        currentTime = currentTime,
                    )
                    if (postResult is Result.Success) {
                        // The success data is a pair of the new base change id and the server's
                        // bookmark, which is persisted under the same local id.
                        val (newBaseChangeId, responseDto) = postResult.data
                        userActionsLocalDataSource.saveBaseChangeId(userId, newBaseChangeId)
                        localDataSource.database.withTransaction {
                            localDataSource.persistBookmark(userId, responseDto, id)
                        }
                    }
                    postResult
                }
                is Result.Error -> baseChangeId
            }

        // Records the action locally when the remote call fails.
        if (bookmarkPair is Result.Error) {
            // The stored action points at the locally generated id.
            userActionsLocalDataSource.saveUserActions(
                UserActionEntity(
                    client_id = userId,
                    actionTableId = id,
                    actionTableName = ActionType.POST_BOOKMARK,
                    actionTime = currentTime,
                ),
            )
        }

        return bookmarkPair.dropData()
    }
}
