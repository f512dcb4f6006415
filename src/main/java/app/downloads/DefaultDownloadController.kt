/*
 * Coordinates release downloads for the current user, whose id is read as the first value of
 * userIdFlow on each call. A download checks the metered-network setting, marks the release's
 * track records as processing, resolves every track's stream url in parallel, and then either
 * links a release that is already on disk or saves the urls and enqueues each track on the queue
 * handler. Removal paths delete files only when no other user holds any track of the release, and
 * removeTrackFiles further keeps files that active downloads still use. Most public operations
 * catch failures and return or log an error, while pause, resume, cancelAllDownloads and
 * setRequiredNetworkType let exceptions propagate.
 */
package app.downloads

import api.errors.ApiError
import app.bridge.ResourceProviderWebHandler
import app.download3.DownloadController
import app.download3.DownloadProgressDispatcher
import app.logging.Logger2
import app.model.DownloadStatus2
import app.model.DownloadTag
import app.network.MeteredNetworkChecker
import app.release.ReleaseApi
import app.session2.UserIdFlowFactory
import error.DataSourceError
import errors.GuestForbiddenError
import errors.MeteredNetworkError
import errors.UserNotFoundError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import logging.logDebug
import logging.logError
import logging.logInfo
import app.download7.CrashHandler
import result.Result
import result.getOrThrow
import stream.StreamRepository
import app.download6.DownloadQueueItem as TrackUrl
import java.io.File
import repository.ListingRepository

/**
 * The queue handler is fetched through get() on every call rather than held in a field.
 */
class DefaultDownloadController(
    private val downloaderQueueHandlerProvider: DownloadQueueHandlerProvider,
    private val downloadRepository: DownloadStatusSource,
    private val storage: StreamRepository,
    private val localFileStorage: FileDownloadStorage,
    private val downloadProgressDispatcher: DownloadProgressDispatcher,
    private val configProvider: ResourceProviderWebHandler,
    private val connectivityStateResolver: MeteredNetworkChecker,
    private val eventTracker: Logger2,
    private val trackStore: ReleaseApi,
    private val dispatcherProvider: UserIdFlowFactory,
) : DownloadController {
    /**
     * Wraps a result's error (any ApiError, a NetworkError among them) so getOrThrow can throw it,
     * and the catch below can unwrap the original error instead of a generic one.
     */
    class DataSourceException(val error: ApiError) : Exception(error.message)

    /**
     * The getter calls getDownloadProgress on every read and hands back the dispatcher's flow
     * unchanged.
     */
    override val downloadProgress: Flow<Map<String, Int>>
        get() = downloadProgressDispatcher.getDownloadProgress()

    /**
     * The queue is paused before PENDING records become PAUSED, and a null user id is passed
     * through as it is.
     */
    override suspend fun pauseActiveDownloadsIfAny() {
        downloaderQueueHandlerProvider.get().pause()
        downloadRepository.updateReleaseStatus(
            userId = dispatcherProvider.userIdFlow().first(),
            from = arrayOf(DownloadStatus2.PENDING),
            to = DownloadStatus2.PAUSED
        )
    }

    /**
     * A guest, meaning a null user id, gets GuestForbiddenError without the queue or the records
     * being touched.
     */
    override suspend fun cancelAndRemoveDownload(releaseId: String): Result<Unit> = dispatcherProvider.userIdFlow().first()?.let {
        cancelAndRemoveDownload(it, releaseId)
        }?: Result.Error(GuestForbiddenError())

    override suspend fun download(releaseId: String): Result<Unit> = coroutineScope {
        // The refusal needs both a metered network and a first setting value of exactly true, so
        // false or null lets the download go ahead. For example, metered with true returns
        // MeteredNetworkError before any record changes.
        if (connectivityStateResolver.isMetered() &&
            (configProvider.sessionStore as ListingRepository).tertiaryQuery().flow.first() == true
        ) {
            return@coroutineScope Result.Error(MeteredNetworkError())
        }

        logInfo { "Initiating download for release $releaseId" }
        // Returning here exits before runCatching, so a missing user never reaches
        // markDownloadFailed.
        val userId = dispatcherProvider.userIdFlow().first()
            ?: return@coroutineScope Result.Error(UserNotFoundError())

        // runCatching also catches CancellationException, which is mapped below into a Result, so
        // cancellation does not propagate to the caller.
        runCatching {
            // Each track id becomes a tag for this release and user. An empty list gives no tags:
            // nothing is enqueued, and the call still ends in Success.
            val downloadTags = downloadRepository.fetchReleaseTrackIds(releaseId)
                .getOrThrow(::DataSourceException)
                .map {
                    DownloadTag(releaseId, it, userId)
                }
            // The records are marked before url resolution, so any later failure reaches the
            // markDownloadFailed step at the end.
            downloadRepository.markAllProcessing(downloadTags)
            // This throws CancellationException if the scope was cancelled during marking, and
            // that becomes the "Download was cancelled" error.
            ensureActive()
            val release = trackStore.loadRelease(releaseId)
            // Resolves the stream url of every track in parallel
            val trackUrls = coroutineScope {
                downloadTags.map { tag ->
                    async {
                        TrackUrl(
                            storage.getTrackUrl(userId, release, tag.trackId, downloadRepository).getOrThrow(::DataSourceException),
                            tag
                        )
                    }
                }.awaitAll()
            }
            ensureActive()
            // When linking succeeds, the resolved urls are dropped: nothing is saved or enqueued,
            // and no started event is sent.
            if (downloadRepository.linkDownloadedRelease(userId, releaseId)) {
                logDebug { "Release is already downloaded, linking is successful" }
            } else {
                // The urls are saved before any track is enqueued, and each track gets a fresh tag
                // built from the same release, track and user.
                downloadRepository.saveTrackUrls(trackUrls)
                for (trackUrl in trackUrls) {
                    downloaderQueueHandlerProvider.get()
                        .enqueue(DownloadTag(releaseId, trackUrl.tag.trackId, userId), trackUrl.url)
                }
                ensureActive()
                // The started event is sent only after every track is enqueued and the scope is
                // still active.
                eventTracker.trackDownloadStarted(releaseId)
            }
            Result.Success(Unit)
        }.onFailure {
            logError(it) { "Failed to download release $releaseId" }
        }.getOrElse {
            // For example, a url lookup that returns a NetworkError is wrapped in
            // DataSourceException and comes out as Result.Error of that same NetworkError.
            when (it) {
                is CancellationException -> Result.Error(DataSourceError("Download was cancelled", it))
                is DataSourceException -> Result.Error(it.error)
                else -> Result.Error(DataSourceError("Unable to get track url", it))
            }
        }.also {
            // Every error, cancellation included, marks the release failed for this user.
            if (it is Result.Error) {
                downloadRepository.markDownloadFailed(userId, releaseId)
            }
        }
    }

    /**
     * A throw from storage is logged and turned into null.
     */
    override fun getReleaseSize(releaseId: String) = runCatching {
        localFileStorage.getReleaseSize(releaseId)
    }.getOrElse {
        logError(it) { "Unable to get release size" }
        null
    }


    /**
     * The status is changed before the queue resumes, the reverse of the order in pause.
     */
    override suspend fun resumeActiveDownloadsIfAny() {
        downloadRepository.updateReleaseStatus(
            userId = dispatcherProvider.userIdFlow().first(),
            from = arrayOf(DownloadStatus2.PAUSED),
            to = DownloadStatus2.PENDING
        )
        downloaderQueueHandlerProvider.get().resume()
    }

    /**
     * The steps run in order: files, download records, release cache, dao. The first one that
     * throws stops the rest and returns Result.Error.
     */
    override suspend fun removeAllDownloads(): Result<Unit> = runCatching {
        logInfo { "Removing all downloaded releases" }
        localFileStorage.getContentDir().takeIf { it.exists() }?.let { deleteRecursively(it) }
        downloadRepository.cleanUpDownloads()
        trackStore.clearCache()
        storage.service.dao.clearAll()
        Result.Success(Unit)
    }.getOrElse {
        logError(it) { "Can't remove downloads" }
        Result.Error("Can't remove downloads", it)
    }

    /**
     * The queue is emptied first, so no track finishes into the directories that are removed after.
     */
    override suspend fun clearDownloads() {
        cancelAllDownloads()
        removeAllDownloads()
    }

    /**
     * The whole user id flow is passed on, not a single value.
     */
    override fun observeReleaseDownload(releaseId: String) =
        downloadRepository.observeReleaseDownload(releaseId, dispatcherProvider.userIdFlow())


    /**
     * Every failure in this method is logged and swallowed.
     */
    override suspend fun removeTrackFiles(releaseId: String) {
        logInfo { "Removing inactive downloaded tracks" }
        runCatching {
            val releaseDir = localFileStorage.getReleaseDir(releaseId)
            // Nothing is deleted when another user holds tracks. A null from listFiles skips the
            // deletion as well.
            if (!isReleaseDownloadedByOtherUsers(dispatcherProvider.userIdFlow().first(), releaseId)) {
                releaseDir.listFiles()?.toList()?.let { files ->
                    // Deletes the files that no active download uses
                    val activeFiles = getActiveDownloadFiles()
                    (files - activeFiles.toSet()).forEach {
                        deleteRecursively(it)
                    }
                    runCatching {
                        // The directory itself goes only once it is empty, that is, when none of
                        // its files were active.
                        if (releaseDir.isDirectory && releaseDir.listFiles().isNullOrEmpty()) {
                            releaseDir.delete()
                        }
                    }.getOrElse {
                        logError(it) { "Unable to remove file/dir" }
                    }
                }
            }
        }.getOrElse {
            logError(it) { "Unable to remove inactive downloaded tracks" }
        }
    }

    /**
     * This total is for the current user only, unlike getAllDownloadedReleasesSize.
     */
    override suspend fun getFinishedDownloadedReleasesSize(): Long? =
        downloadRepository.getFinishedDownloadSize(dispatcherProvider.userIdFlow().first())

    override suspend fun getAllDownloadedReleasesSize(): Long? = downloadRepository.getDownloadedBytes()

    override suspend fun cancelAllDownloads() {
        logInfo { "Canceling all downloads" }
        // Only the queue is cancelled here; the records are left as they are.
        downloaderQueueHandlerProvider.get().cancelAll()
    }

    override suspend fun removeRelease(releaseId: String): Result<Unit> =
        dispatcherProvider.userIdFlow().first()?.let { removeRelease(it, releaseId) }
            ?: Result.Error(GuestForbiddenError())


    /**
     * The result of each cancelAndRemoveDownload call is ignored. Only a thrown exception stops
     * the loop and returns Result.Error.
     */
    override suspend fun removeUserDownloads(userId: String?): Result<Unit> = userId?.let {
        runCatching {
            logInfo { "Removing downloads for user $userId" }
            downloadRepository.getDownloadedReleases(userId).forEach {
                logInfo { "Removing download $it of the user $userId" }
                cancelAndRemoveDownload(userId, it)
            }
            Result.Success(Unit)
        }.getOrElse { throwable ->
            Result.Error("Unable to remove user downloads", throwable).also { error ->
                logError(throwable) { error.error.message }
            }
        }
    }?: Result.Error(GuestForbiddenError())

    /**
     * Takes a single snapshot, the first value of the observation flow.
     */
    override suspend fun getDownloadStatus(releaseId: String) =
        observeReleaseDownload(releaseId).first()

    override suspend fun removeFinishedDownloads(): Result<Unit> = runCatching {
        logInfo { "Removing finished downloaded releases" }
        val userId = dispatcherProvider.userIdFlow().first()
        // Each id goes through the public overload, which reads the user id again, and its result
        // is ignored.
        downloadRepository.getFinishedDownloadedReleaseIds(userId).forEach {
            cancelAndRemoveDownload(it)
        }
        Result.Success(Unit)
    }.getOrElse {
        logError(it) { "Can't remove finished releases downloads" }
        Result.Error("Can't remove finished releases downloads", it)
    }

    /**
     * true maps to UNMETERED and false to CONNECTED on the queue.
     */
    override suspend fun setRequiredNetworkType(requireUnmetered: Boolean) {
        downloaderQueueHandlerProvider.get()
            .setRequiredNetworkType(if (requireUnmetered) CrashHandler.UNMETERED else CrashHandler.CONNECTED)
    }

    /**
     * With no active download, this removes the release and clears its progress. Otherwise it
     * reads the track info, deletes the record and cancels each track that has a queue id, leaving
     * the files in place.
     */
    suspend fun cancelAndRemoveDownload(userId: String, releaseId: String): Result<Unit> {

        logInfo { "Cancelling download of release $releaseId" }
        if (!downloadRepository.hasActiveDownload(userId, releaseId)) {
            return removeRelease(userId, releaseId).also {
                downloadProgressDispatcher.clearProgress(releaseId)
            }
        }
        val tracks = downloadRepository.getReleaseTrackInfo(userId, releaseId)
        downloadRepository.deleteDownloadRecord(userId, releaseId)
        tracks.forEach { track ->
            downloadRepository.getDownloadId(track)?.let {
                downloaderQueueHandlerProvider.get().cancel(it)
            }
        }
        return Result.Success(Unit)
    }

    /**
     * Supplies the file list that removeTrackFiles keeps.
     */
    suspend fun getActiveDownloadFiles(): List<File> =
        downloadRepository.getActiveDownloadFilesFor(dispatcherProvider.userIdFlow().first())


    suspend fun isReleaseDownloadedByOtherUsers(userId: String?, releaseId: String): Boolean {
        // True when other users hold any track of the release. For example, with 10 tracks and 7
        // held elsewhere the files stay. With none held, this is false and the release directory
        // is deleted.
        return downloadRepository.getOtherUserDownloadedTrackNumber(userId, releaseId) > 0
    }

    /**
     * Children are deleted before their parent, because java.io.File.delete does not remove a
     * non-empty directory. A false return from delete is ignored, and only exceptions are logged.
     */
    fun deleteRecursively(file: File) {
        runCatching {
            if (file.isDirectory) {
                file.listFiles()?.forEach { deleteRecursively(it) }
            }
            file.delete()
        }.getOrElse {
            logError(it) { "Unable to remove file/dir" }
        }
    }

    /**
     * Failures are logged and returned as Result.Error with the exception as the cause.
     */
    suspend fun removeRelease(userId: String, releaseId: String): Result<Unit> = runCatching {
        logInfo { "Removing downloaded release $releaseId for user $userId" }
        val releaseDir = localFileStorage.getReleaseDir(releaseId)
        // Files stay when other users hold any track of the release, but this user's record is deleted
        // either way.
        if (releaseDir.exists() && !isReleaseDownloadedByOtherUsers(userId, releaseId)) {
            deleteRecursively(releaseDir)
        }
        downloadRepository.deleteDownloadRecord(userId, releaseId)
        Result.Success(Unit)
    }.getOrElse {
        logError(it) { "Unable to remove release" }
        Result.Error(cause = it)
    }
}
