/*
 * Implements RemoteApi by pairing remote progress, track and release sources with the local
 * progress store and its dao. Remote results are stored locally only when they succeed, and
 * callers get that outcome through toUnitResult. isAvailable pulls the latest remote progresses,
 * stores them, then checks whether the stored remote position should replace the local one.
 * saveItems, isAvailable and syncPurchasedProgress fail with GuestForbiddenError before any remote
 * call when the user id is null.
 */
package progress2

import api2.ApiCallExecutor
import api2.IgnoredStatusCodes
import app.progress4.RemoteApi
import app.track.TrackRemoteDataSource
import errors.GuestForbiddenError
import errors.HttpStatusError
import kotlinx.coroutines.withContext
import logging.logError
import logging.logVerbose
import no.rensavo.data.common.db.BeatDatabase
import playback2.LatestPlaybackProgressBundle
import release2.ReleaseLocalDataSource
import release2.ReleaseRemoteDataSource
import result.Result
import result.toUnitResult
import kotlin.coroutines.coroutineContext

class MediaProgressRepository(
  db: BeatDatabase,
  private val localSource: MediaProgressLocalDataSource,
  private val remoteSource: MediaProgressRemoteDataSource,
  private val trackSource: TrackRemoteDataSource,
  private val releaseRemoteSource: ReleaseRemoteDataSource,
  private val releaseLocalSource: ReleaseLocalDataSource,
  private val progressLocalSource: MediaProgressLocalDataSource
) : RemoteApi {
  private val mediaProgressDao = db.mediaProgressDao()

  /**
   * Items are stored under id only when the fetch succeeds. On failure nothing local changes, and
   * the error is still returned.
   */
  override suspend fun saveItems(id: String?, items: List<String>): Result<*> {
    if (id == null) return Result.Error(GuestForbiddenError())
    val remote = remoteSource.fetchTrackProgresses(items)
    if (remote is Result.Success) {
      localSource.persistRemoteMediaProgresses(id, remote.data)
    }
    return remote.toUnitResult()
  }

  override suspend fun updateItem(id: String, item: String): Result<*> {
    return localSource.saveProgress(id, item)
  }

  override suspend fun patchItem(item: String, id: String): Result<*> {
    // The existence check is always wrapped in a success, so this path never reports an error of
    // its own.
    return Result.Success(progressLocalSource.isLocalProgressExists(item, id))
  }

  override suspend fun fetchDetails(id: String?): LatestPlaybackProgressBundle? {
    return localSource.getLatestReleasePlaybackProgress(id)
  }

  override suspend fun fetchProgress(userId: String?, releaseId: String): LatestPlaybackProgressBundle? =
    localSource.getLatestReleasePlaybackProgress(userId, releaseId)

  override suspend fun isAvailable(userId: String?): Result<Boolean> {
    if (userId == null) return Result.Error(GuestForbiddenError())
    val result = fetchLastProgresses(
      remoteSource.apiHandler,
      LastProgressesRequest(),
      FetchLastProgressesContinuation(remoteSource)
    )
    // Result has only Success and Error cases, so any failure is returned unchanged and nothing is
    // stored.
    if (result !is Result.Success) return result as Result.Error
    logVerbose { "Last progress synchronized" }
    localSource.persistRemoteMediaProgresses(userId, result.data)
    // With no stored progress for the user, the let gives null, and == true turns that into false.
    return Result.Success(
      mediaProgressDao.getMediaProgress(userId)?.let { progress ->
        val localChangedAt = progress.localPositionChangedAt
        val remoteChangedAt = progress.remotePositionChangedAt
        // The first matching branch decides. Example: remote 100 and local 100 gives false,
        // because a tie favours local. Remote 120, local 100 and type audio goes on to the
        // release-data check.
        if (remoteChangedAt == null) {
          false
        } else if (localChangedAt != null && remoteChangedAt <= localChangedAt) {
          logVerbose { "Local progress is relevant" }
          false
        } else if (progress.positionType.let { it != null && it != "audio" }) {
          logError { "Only TRACK sync type is supported" }
          false
        } else if (fetchReleaseData(progress.entityId, userId) is Result.Success) {
          logVerbose { "New progress is ready for submit" }
          true
        } else {
          false
        }
      } == true
    )
  }

  /**
   * The release is marked purchased only if the purchased series list contains it. Listed HTTP
   * status codes mark it not purchased and return success. Other errors pass through.
   */
  suspend fun syncPurchasedProgress(releaseId: String, userId: String?): Result<*> {
    if (userId == null) return Result.Error(GuestForbiddenError())
    val seriesResponse = releaseRemoteSource.linkSeriesEntry("purchased", releaseId)
    if (seriesResponse is Result.Success) {
      val purchasedIds = seriesResponse.data
      releaseLocalSource.updateReleaseStatus(purchasedIds.contains(releaseId), releaseId, userId)
    }
    if (seriesResponse is Result.Error) {
      val apiError = seriesResponse.error
      // These status codes mean the release is simply not purchased
      if (apiError is HttpStatusError && apiError.statusCode in IgnoredStatusCodes.codes) {
        releaseLocalSource.updateReleaseStatus(false, releaseId, userId)
        return Result.Success(Unit)
      }
    }
    return seriesResponse.toUnitResult()
  }

  suspend fun fetchRelease(releaseId: String): Result<*> {
    val release = releaseRemoteSource.fetchRelease(releaseId, true)
    if (release is Result.Success) {
      releaseLocalSource.saveRelease(release.data)
    }
    return release.toUnitResult()
  }

  /**
   * A locally known series id is used directly and is fetched only when it has no tracks yet.
   * Otherwise the track source resolves the release id. ReleaseDataFetch runs as the withContext
   * block on the current context, so the dispatcher does not change.
   */
  private suspend fun fetchReleaseData(trackId: String, userId: String): Result<*> {
    val releaseNumber = releaseLocalSource.releaseDao.getReleaseSeriesId(trackId)
    return if (releaseNumber != null) {
      if (!releaseLocalSource.hasTracks(releaseNumber)) {
        withContext(coroutineContext, ReleaseDataFetch(this, releaseNumber, userId))
      } else {
        Result.Success(Unit)
      }
    } else {
      // A failed track lookup is returned unchanged, so isAvailable then answers false.
      when (val releaseIdResult = trackSource.fetchReleaseIdByTrackId(trackId)) {
        is Result.Success -> {
          val resolvedReleaseId = releaseIdResult.data
          withContext(coroutineContext, ReleaseDataFetch(this, resolvedReleaseId, userId))
        }
        is Result.Error -> releaseIdResult
      }
    }
  }
}
