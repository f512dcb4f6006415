/*
 * Calls the remote API client for the alternate releases of the given album id.
 */
package app.release2

import release2.ReleaseRemoteDataSource

class FetchAlternatesBlock(
    private val repository: ReleaseRemoteDataSource,
    private val albumId: String
) {
    suspend operator fun invoke() = repository.apiClient.getAlternateReleases(albumId)
}
