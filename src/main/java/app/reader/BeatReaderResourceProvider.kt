/*
 * Decides where the reader loads a release's track from. In any mode other than ONLINE, when the
 * track is recorded as completed for the current user, it builds a LOCAL_ENCRYPTED resource from
 * the stored file. Otherwise it fetches a stream description and builds an ONLINE resource. Both
 * paths run inside access checks inherited from BaseResourceProvider and end in
 * buildReaderResource, which maps the type string to an item publication type or fails with
 * MimeTypeError.
 */
package app.reader

import android.net.Uri
import api.ReleaseApi
import app.account.SessionManager
import common.BaseResourceProvider
import app.download3.DownloadStatusSource
import app.downloads.FileDownloadStorage
import reader.SourceType
import flow.awaitFirst
import logging.logError
import logging.logVerbose
import app.mapping.ContentMappers
import app.model.ContentType
import app.model.ReaderMode
import app.model.ReaderResource
import app.session2.UserIdFlowFactory
import errors.MimeTypeError
import release2.ReleaseLocalDataSource
import result.Result
import stream.ResourceStreamRequest
import stream.StreamRemoteDataSource

class BeatReaderResourceProvider(
    private val metadataClient: SessionManager,
    private val cacheStore: DownloadStatusSource,
    private val authTokenSource: UserIdFlowFactory,
    private val fileResolver: FileDownloadStorage,
    private val trackIdResolver: ReleaseLocalDataSource,
    private val onlineReader: StreamRemoteDataSource
): BaseResourceProvider(trackIdResolver), ReleaseApi {

    override suspend fun provideReaderResource(
        releaseId: String,
        trackId: String,
        readerMode: ReaderMode
    ): Result<ReaderResource> {
        logVerbose { "Providing resource for $releaseId ($readerMode)" }
        // Only the first emitted user id is taken; it may be null and is passed as is to the
        // completion check, both access checks and the context lookup.
        val authToken = authTokenSource.userIdFlow().awaitFirst()
        return when {
            // The local file is preferred only when the mode isn't ONLINE and the track is
            // completed; in every other case, including always in ONLINE mode, the online branch
            // runs.
            readerMode != ReaderMode.ONLINE &&
                cacheStore.isTrackCompleted(trackId, releaseId, authToken) -> {
                checkOfflineAccessExecute(releaseId, authToken) {
                    // A failure to get the file is logged and returned as an Error from the access
                    // lambda through its label, so getOrThrow is reached only on success.
                    val file = runCatching { fileResolver.getTrackFile(releaseId, trackId) }
                        .onFailure { ex ->
                            logError(ex) { "Unable to access reader local track file" }
                            return@checkOfflineAccessExecute Result.Error("Unable to access reader local track file", ex)
                        }
                        .getOrThrow()
                    val uri = Uri.fromFile(file)
                    val mimeType = trackIdResolver.getMimeType(trackId, ContentType.TRACK)
                    // With no user id there is no key for a stream context lookup, so the local
                    // resource is built with a null context.
                    if (authToken == null) {
                        uri.buildReaderResource(SourceType.LOCAL_ENCRYPTED, mimeType, null)
                    } else {
                        // A missing stored context maps to null, and the resource is still built
                        // without one.
                        val context = metadataClient.streamContextDao
                            .findStreamContext(authToken, trackId)
                            ?.run(ContentMappers.contextMapper)
                        uri.buildReaderResource(SourceType.LOCAL_ENCRYPTED, mimeType, context)
                    }
                }
            }
            else -> {
                checkAccessPreconditionsAndExecute(releaseId, authToken) {
                    val request = ResourceStreamRequest(onlineReader, trackId)
                    // Errors from the stream source are passed through as they are; on success the
                    // URL is parsed and the stream's own publication type and context are used.
                    when (val result = onlineReader.getResourceStream(true, request)) {
                        is Result.Error -> result
                        is Result.Success -> {
                            val resource = result.data
                            Uri.parse(resource.url).buildReaderResource(
                                SourceType.ONLINE,
                                resource.publicationType,
                                resource.context
                            )
                        }
                    }
                }
            }
        }
    }

    private fun Uri.buildReaderResource(
        sourceType: SourceType,
        streamType: String?,
        context: String?
    ): Result<ReaderResource> {
        // The type string may be null and is handed to the mapper unchanged; a null mapping result
        // means no publication type fits, which is logged and returned as MimeTypeError.
        val itemPublicationType = streamType.run(ContentMappers.itemPublicationTypeMapper)
        return if (itemPublicationType != null) {
            Result.Success(
                ReaderResource(
                    uri = this,
                    sourceType = sourceType,
                    itemPublicationType = itemPublicationType,
                    context = context
                )
            )
        } else {
            logError{ "Can't provide ReaderEngineItemPublicationType for stream type: $streamType"}
            Result.Error(MimeTypeError())
        }
    }
}
