/*
 * Loads a stream for an experience, keeps the stored context for that user and experience in step
 * with the fetched response, and maps the response to the app's stream model. Fetching and
 * optional MIME checking are left to the data source, and errors are returned unchanged.
 */
package stream

import app.model.SignedStream as StreamSource
import app.mapping.ContentMappers
import app.mapping.StreamContext
import result.Result
import storage.StreamContextService

/**
 * Repository that handles [StreamSource] objects.
 */
class StreamRepository(
    val dataSource: StreamRemoteDataSource,
    val service: StreamContextService,
) : StreamRepositoryContract {
    override suspend fun load(
        verify: Boolean, userId: String, experienceId: String
    ): Result<StreamSource> {
        // A true verify adds the HEAD check, which can fail the load before any storage happens.
        return when (val result = dataSource.getResourceStream(
            checkType = verify,
            requisition = { dataSource.apiClient.getStream(experienceId) },
        )) {
            is Result.Success -> {
                // Store the stream context when the resource has one, otherwise drop the stored one.
                result.data.context?.let {
                    service.dao.insertRelease(
                        ContentMappers.streamContextEntityMapper.map(
                            it,
                            StreamContext(
                                userId = userId,
                                experienceId = experienceId,
                            ),
                        )
                    )
                } ?: service.dao.delete(userId, experienceId)

                // The context is written or deleted only on success, before the response is
                // mapped.
                Result.Success(ContentMappers.streamSourceMapper.map(result.data))
            }

            is Result.Error -> result
        }
    }
}
