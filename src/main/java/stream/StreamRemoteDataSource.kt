/*
 * Runs a caller-supplied request for a stream response and, when asked, replaces the response's
 * type with the Content-Type header from a HEAD request to its url. Failed requests have their
 * error passed through the API error mapper, and a missing header becomes a MimeTypeError.
 */
package stream

import app.auth5.RemoteDataApi
import app.content.QueryResponse
import errors.MimeTypeError
import api2.BeatApiService
import app.mapping.ContentMappers
import result.Result

class StreamRemoteDataSource(
    val internalApiClient: BeatApiService,
    val apiClient: RemoteDataApi,
) {
    /**
     * Returns a [QueryResponse] object wrapped by a [Result] object.
     *
     * @param checkType define if the MIME type is checked.
     * @param requisition an asynchronous closure used to retrieve the object that will be read.
     */
    suspend fun getResourceStream(
        checkType: Boolean,
        requisition: suspend () -> Result<QueryResponse>,
    ): Result<QueryResponse> = when (val result = requisition()) {
        is Result.Success -> {
            when (checkType) {
                true -> {
                    // When checking is on, every field except type is copied from the fetched
                    // response.
                    val url = result.data.url
                    // The HEAD request goes through internalApiClient, while the stream itself
                    // comes from whatever closure the caller passes.
                    val mimeType = internalApiClient.headStream(url)
                        .raw().headers["Content-Type"]

                    when (mimeType) {
                        // A null header value turns an otherwise successful fetch into an error,
                        // so a checked success always carries a type.
                        null -> Result.Error(MimeTypeError())
                        else -> Result.Success(
                            QueryResponse(
                                id = result.data.id,
                                duration = result.data.duration,
                                type = mimeType,
                                url = url,
                                source = result.data.source,
                                context = result.data.context,
                            )
                        )
                    }
                }

                else -> Result.Success(result.data)
            }
        }

        is Result.Error -> Result.Error(ContentMappers.apiErrorMapper.map(result.error))
    }
}
