/*
 * Answers byte-range fetch requests that arrive on the random-access data source channel.
 * handleIncomingRequestAsync routes each request to the fetch handler. That handler looks the
 * source up by id in the registry, reads the requested range and returns it Base64-encoded. The
 * registry must be assigned before any request arrives.
 */
package app.nativebridge.channel

import android.util.Base64
import com.telnetro.core.io.RandomAccessDataSource
import com.telnetro.nativebridge.message.NativeBridgeChannelId
import com.telnetro.nativebridge.message.randomaccessdatasource.RandomAccessDataSourceIncomingRequest
import com.telnetro.nativebridge.message.randomaccessdatasource.RandomAccessDataSourceOutgoingResponse
import com.telnetro.readingsystem.exception.DataFetchFailureException
import kotlinx.coroutines.CompletableDeferred

class RandomAccessDataSourceChannel : NativeBridgeChannel() {
    override val channelId: NativeBridgeChannelId = NativeBridgeChannelId.RANDOM_ACCESS_DATA_SOURCE
    /**
     * This is set from outside the channel, and while it is null every fetch fails with
     * DataFetchFailureException.
     */
    var registry: DataSourceRegistry? = null

    suspend fun handleFetchChunkRequestAsync(
        message: RandomAccessDataSourceIncomingRequest.Fetch
    ): RandomAccessDataSourceOutgoingResponse {
        val registry = requireRegistry()
        // An id missing from the registry map throws the same exception as a missing registry, so
        // the caller cannot tell the two cases apart.
        val dataSource: RandomAccessDataSource =
            registry.dataSources[message.sourceId]
                ?: throw DataFetchFailureException()

        // The chunk is read before the deferred is completed, so the await below resumes at once
        // with that same array.
        val deferred = CompletableDeferred<ByteArray>()
        deferred.complete(
            dataSource.fetchChunk(
                start = message.start,
                end = message.end,
            )
        )
        val result = deferred.await()

        // NO_WRAP keeps the encoded bytes on one line with no line breaks.
        return RandomAccessDataSourceOutgoingResponse.Fetch(
            base64 = Base64.encodeToString(result, Base64.NO_WRAP),
        )
    }

    private fun requireRegistry(): DataSourceRegistry {
        return registry ?: throw DataFetchFailureException()
    }

    suspend fun handleIncomingRequestAsync(
        message: RandomAccessDataSourceIncomingRequest
    ): RandomAccessDataSourceOutgoingResponse {
        // Only Fetch is handled here; any other request type throws NoWhenBranchMatchedException.
        return when (message) {
            is RandomAccessDataSourceIncomingRequest.Fetch -> this.handleFetchChunkRequestAsync(
                message,
            )
            else ->
                throw NoWhenBranchMatchedException()
        }
    }
}
