package stream

import app.content.QueryResponse
import keys.AvailabilityKey
import result.Result

/** The request of a track's stream to read online, handed to [StreamRemoteDataSource.getResourceStream]. */
class ResourceStreamRequest(
    private val dataSource: StreamRemoteDataSource,
    private val trackId: String,
) : suspend () -> Result<QueryResponse> {
    override suspend fun invoke(): Result<QueryResponse> =
        dataSource.apiClient.getStreamOfType(AvailabilityKey.ONLINE, trackId, null)
}
