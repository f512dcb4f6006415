package progress2

import api2.BeatApiService
import api2.CommonApiCallHandler
import app.data.MediaProgressEntity
import app.data.dao.MediaProgressDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import no.rensavo.data.common.model.dto.ProgressCollectionResultDto
import no.rensavo.data.common.model.dto.ProgressDto
import release2.ReleaseRemoteDataSource
import result.Result
import retrofit2.Response

/** Unwraps a progress collection to its progresses (the body mapper of the last-progresses call). */
internal class LastProgressesRequest : (ProgressCollectionResultDto) -> List<ProgressDto> {
    override fun invoke(dto: ProgressCollectionResultDto): List<ProgressDto> = dto.progresses
}

/** Fetches the user's last progresses through the handler, mapping the body with [request]. */
internal suspend fun fetchLastProgresses(
    handler: CommonApiCallHandler,
    request: LastProgressesRequest,
    call: FetchLastProgressesContinuation,
): Result<List<ProgressDto>> = handler.execute({ dto: ProgressCollectionResultDto -> request(dto) }) { call() }

/** A call whose body [block] maps, with the handler's default error mapping. */
internal suspend fun <T, R> CommonApiCallHandler.performApiCall(
    block: suspend (T) -> R,
    apiCall: suspend () -> Response<T>,
): Result<R> = execute(block, apiCall)

/** The progresses of the entities of one type; ids comma-joined, the page in the Range header. */
internal suspend fun BeatApiService.getProgresses(target: String, sourceIds: String, pageable: String) =
    getProgresses(entityType = target, entityId = sourceIds, range = pageable)

/** The remote progresses of the tracks, for any list of ids. */
internal suspend fun MediaProgressRemoteDataSource.fetchTrackProgresses(trackIds: List<String>) =
    fetchTrackProgresses(ArrayList(trackIds))

/** Stores a playback (audio) progress as the local position. */
internal suspend fun MediaProgressDao.persistAudioProgress(progress: MediaProgressEntity) =
    upsertMediaProgress(progress)

/** Fetches the release with its tracks. */
internal suspend fun ReleaseRemoteDataSource.fetchRelease(releaseId: String, withTracks: Boolean) =
    updateReleaseState(releaseId, withTracks)

/** Fetches the release with its tracks and stores it. */
internal suspend fun MediaProgressRepository.syncRelease(releaseId: String) = fetchRelease(releaseId)

/**
 * Takes the user's stored server position of the item as its local position, so playback resumes
 * where the server progress stands; an error when no server position of the user is stored.
 */
internal suspend fun MediaProgressLocalDataSource.saveProgress(userId: String, itemId: String): Result<Unit> {
    val progress = withContext(Dispatchers.IO) { dao.getMediaProgress(itemId) }
        ?.takeIf { it.userId == userId && it.remotePosition != null }
        ?: return Result.Error("No server progress of $itemId is stored")
    dao.upsertMediaProgress(
        progress.copy(localPosition = progress.remotePosition, localPositionChangedAt = progress.remotePositionChangedAt)
    )
    return Result.Success(Unit)
}

/** The HTTP status code the server answered with. */
internal val errors.ErrorWithCode.statusCode: Int
    get() = responseCode
