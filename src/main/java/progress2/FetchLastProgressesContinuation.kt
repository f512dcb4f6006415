/*
 * Exposes the remote source's API client call that fetches all progresses as a callable object.
 */
package progress2

internal class FetchLastProgressesContinuation(
    private val remoteSource: MediaProgressRemoteDataSource,
) {
    suspend operator fun invoke() = remoteSource.apiClient.getAllProgresses()
}
