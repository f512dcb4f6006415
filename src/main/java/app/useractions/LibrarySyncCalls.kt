package app.useractions

import androidx.room.RoomSQLiteQuery
import api2.ApiCallExecutor
import app.data.RatingEntity
import app.data.dao.RatingByIdQuery
import app.data.dao.RatingDaoImpl
import app.mapping.ContentMappers
import app.model.ChangeId
import app.time.toApiDateString
import bookmark.BookmarkLocalDataSource
import bookmark.CreateBookmarkCoroutine
import bookmark.DeleteRemoteBookmarkCoroutine
import bookmark.BookmarkRemoteDataSource
import java.time.OffsetDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import no.rensavo.data.common.model.dto.BookmarkDto
import no.rensavo.data.common.model.dto.BookmarkMutationDto
import no.rensavo.data.common.model.dto.RatingCreateDto
import no.rensavo.data.common.model.dto.RatingUpdateDto
import no.rensavo.data.common.model.dto.ReleaseMutationDto
import no.rensavo.data.common.model.dto.SingleBookmarkResultDto
import no.rensavo.sdk.android.apiclient.data.model.dto.RatingDto
import no.rensavo.sdk.android.apiclient.data.model.dto.SingleRatingResultDto
import rating.RatingLocalDataSource
import rating.RatingRemoteDataSource
import release2.ReleaseRemoteDataSource
import result.Result
import retrofit2.Response

/*
 * The uploads and local writes LibrarySync makes for each pending user action. Every change call
 * sends the base change id and the action's time, and answers with the change id the server gives
 * the change in its X-Base-Change header (null when it gives none).
 */

/** Sends whether the release is in the user's library. */
internal suspend fun ReleaseRemoteDataSource.postLibraryStatus(
    releaseId: String,
    inLibrary: Boolean,
    baseChangeId: Long,
    updatedAt: OffsetDateTime,
): Result<ChangeId?> =
    requestRunner.changeCall({ _: Unit -> Unit }) {
        apiClient.patchRelease(releaseId, ReleaseMutationDto(inLibrary), baseChangeId, updatedAt.toApiDateString())
    }.firstOnly()

/** Sends a rating's new value and note. */
internal suspend fun RatingRemoteDataSource.updateRating(
    ratingId: String,
    value: Int,
    note: String?,
    baseChangeId: Long,
    updatedAt: OffsetDateTime,
): Result<ChangeId?> =
    cache.changeCall({ dto: SingleRatingResultDto -> dto.rating }) {
        apiClient.patchRating(ratingId, RatingUpdateDto(value, note), baseChangeId, updatedAt.toApiDateString())
    }.firstOnly()

/** Creates a rating made on the device; the answer carries the rating as the server stored it. */
internal suspend fun RatingRemoteDataSource.createRating(
    entityId: String,
    entityType: String,
    value: Int,
    note: String?,
    baseChangeId: Long,
    createdAt: OffsetDateTime,
): Result<Pair<ChangeId?, RatingDto>> =
    cache.changeCall({ dto: SingleRatingResultDto -> dto.rating }) {
        apiClient.createRating(RatingCreateDto(entityId, entityType, value, note), baseChangeId, createdAt.toApiDateString())
    }

/** Posts a bookmark made on the device; the answer carries the bookmark as the server stored it. */
internal suspend fun BookmarkRemoteDataSource.postBookmark(
    bookmark: BookmarkMutationDto,
    baseChangeId: Long,
    createdAt: OffsetDateTime,
): Result<Pair<ChangeId?, BookmarkDto>> =
    apiMapper.changeCall({ dto: SingleBookmarkResultDto -> dto.bookmark }) {
        @Suppress("UNCHECKED_CAST")
        (CreateBookmarkCoroutine(this, bookmark, baseChangeId, createdAt).invoke() as Response<SingleBookmarkResultDto>)
    }

/** The stored rating with this id, or null. */
internal suspend fun RatingLocalDataSource.getRating(ratingId: String): RatingEntity? =
    withContext(Dispatchers.IO) {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM rating WHERE rating.rating_id = ?", 1)
        query.bindString(1, ratingId)
        RatingByIdQuery(ratingDao as RatingDaoImpl, query).call() as RatingEntity?
    }

/** Puts the rating the server answered in place of the one stored under [localId]. */
internal suspend fun RatingLocalDataSource.saveRating(userId: String, rating: RatingDto, localId: String) =
    ratingDao.replaceRating(userId, RatingEntity(rating.id, rating.entityId, rating.entityType, rating.value, rating.note), localId)

/** Puts the bookmark the server answered in place of the one stored under [localId]. */
internal suspend fun BookmarkLocalDataSource.saveBookmark(userId: String, bookmark: BookmarkDto, localId: String) {
    bookmarkDao.deleteUserBookmark(userId, localId)
    bookmarkDao.deleteBookmark(localId)
    bookmarkDao.addBookmark(userId, ContentMappers.bookmarkEntityMapper(bookmark))
}

/**
 * A change call: the answer's body through [transform], with the new change id of the
 * X-Base-Change header (null when the server gives none).
 */
internal suspend fun <T, R> ApiCallExecutor.changeCall(
    transform: (T) -> R,
    call: suspend () -> Response<T>,
): Result<Pair<ChangeId?, R>> {
    var changeId: ChangeId? = null
    return execute({ body: T -> changeId to transform(body) }) {
        call().also { response -> changeId = response.headers()["X-Base-Change"]?.toLongOrNull()?.let(::ChangeId) }
    }
}

/** Only the change id of a change call's answer. */
internal fun Result<Pair<ChangeId?, *>>.firstOnly(): Result<ChangeId?> = when (this) {
    is Result.Success -> Result.Success(data.first)
    is Result.Error -> this
}

/** Deletes a bookmark on the server. */
internal suspend fun BookmarkRemoteDataSource.deleteBookmark(
    bookmarkId: String,
    baseChangeId: Long,
    deletedAt: OffsetDateTime,
): Result<ChangeId?> =
    apiMapper.changeCall({ body: okhttp3.ResponseBody -> body }) {
        @Suppress("UNCHECKED_CAST")
        (DeleteRemoteBookmarkCoroutine(this, bookmarkId, baseChangeId, deletedAt).invoke() as Response<okhttp3.ResponseBody>)
    }.firstOnly()
