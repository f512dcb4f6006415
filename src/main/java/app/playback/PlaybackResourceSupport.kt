package app.playback

import app.content.QueryResponse
import app.mapping.ContentMappers
import stream.ResourceStreamRequest
import stream.StreamRemoteDataSource

/** A stored stream context as the context string a playback resource carries. */
internal val ContentMappers.streamContextMapper
    get() = ContentMappers.coverMapper

/** A served preview stream as the signed stream the preview plays. */
internal val ContentMappers.signedStreamMapper
    get() = ContentMappers.thumbnailMapper

/** The online stream of the track (its type is not checked: audio plays whatever is served). */
internal suspend fun StreamRemoteDataSource.getResourceStream(trackId: String) =
    getResourceStream(false, ResourceStreamRequest(this, trackId))

/** The preview stream of the release. */
internal suspend fun StreamRemoteDataSource.getPreviewStream(releaseId: String) =
    getResourceStream(false) { apiClient.getReleasePreviewStream(releaseId) }

/** The context string the served stream carries. */
internal val QueryResponse.streamContext: String?
    get() = context
