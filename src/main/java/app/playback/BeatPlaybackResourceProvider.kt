/*
 * Resolves a playable resource for a release track. If the source is not ONLINE and the download
 * repository reports the track completed for the user, it returns a local encrypted file.
 * Otherwise it returns a remote stream URL. Each path runs inside a base-class helper given the
 * release id and user id. fetchProfile separately maps a remote preview stream into a
 * SignedStream.
 */
package app.playback

import android.net.Uri
import app.download3.DownloadStatusSource
import app.downloads.FileDownloadStorage
import app.mapping.ContentMappers
import app.model.PlaybackResource
import app.model.SignedStream
import app.player2.ItemType
import app.session2.UserIdFlowFactory
import kotlinx.coroutines.flow.first
import logging.logError
import logging.logVerbose
import playback2.PlaybackSource
import playback2.SeriesRepository
import common.BaseResourceProvider
import app.release2.ReleaseLocalDataSource
import app.reader.findStreamContext
import app.reader.streamContextDao
import result.Result
import session.SessionManager
import stream.StreamRemoteDataSource

class BeatPlaybackResourceProvider constructor(
    private val sessionManager: SessionManager,
    private val downloadRepository: DownloadStatusSource,
    private val userProvider: UserIdFlowFactory,
    private val fileStorage: FileDownloadStorage,
    releaseDao: ReleaseLocalDataSource,
    private val streamService: StreamRemoteDataSource
) : BaseResourceProvider(releaseDao),
    SeriesRepository {
    override suspend fun fetchSeries(
        releaseId: String,
        mediaId: String,
        source: PlaybackSource?
    ): Result<PlaybackResource> {
        logVerbose { "Providing resource for $releaseId/$mediaId ($source)" }
        // Only the first value of the user id flow is taken; it may be null, which still reaches
        // the completion check and the helper.
        val userId = userProvider.userIdFlow().first()

        // Online playback is forced for ONLINE sources and for tracks that are not fully downloaded
        return if (source != PlaybackSource.ONLINE &&
            downloadRepository.isTrackCompleted(mediaId, releaseId, userId)
        ) {
            checkOfflineAccessExecute(releaseId, userId) {
                // A failure to get the local file is caught and returned from the lambda as
                // Result.Error, so it never escapes fetchSeries as an exception.
                val encryptedTrackFile = runCatching { fileStorage.getTrackFile(releaseId, mediaId) }
                    .getOrElse { error ->
                        logError(error) { "Unable to access player local track file" }
                        return@checkOfflineAccessExecute Result.Error(
                            "Unable to access player local track file",
                            error
                        )
                    }
                val trackUri = Uri.fromFile(encryptedTrackFile)
                // The stored stream context is looked up only when a user id exists, and is null
                // when there is no user or no stored entry.
                val streamContext = userId
                    ?.let { sessionManager.streamContextDao.findStreamContext(it, mediaId) }
                    ?.let { ContentMappers.streamContextMapper.transform(it) }
                Result.Success(PlaybackResource(trackUri, ItemType.LOCAL_ENCRYPTED, streamContext))
            }
        } else {
            checkAccessPreconditionsAndExecute(releaseId, userId) {
                // A remote error is passed through unchanged; only success is wrapped as an ONLINE
                // resource with the server's stream context.
                when (val response = streamService.getResourceStream(mediaId)) {
                    is Result.Success -> {
                        val resourceUri = Uri.parse(response.value.url)
                        Result.Success(PlaybackResource(resourceUri, ItemType.ONLINE, response.value.streamContext))
                    }
                    is Result.Error -> response
                }
            }
        }
    }

    override suspend fun fetchProfile(
        releaseId: String
    ): Result<SignedStream> {
        // Unlike fetchSeries, this skips download state and the access helpers and calls the
        // remote service directly.
        return when (val response = streamService.getPreviewStream(releaseId)) {
            is Result.Success -> Result.Success(ContentMappers.signedStreamMapper.transform(response.value))
            is Result.Error -> response
        }
    }
}
