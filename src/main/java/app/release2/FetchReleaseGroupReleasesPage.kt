/*
 * Each invocation fetches one page of a group's releases from the remote API client, passing the
 * page token and cursor on unchanged, and returns the untyped result.
 */
package app.release2

import release2.ReleaseRemoteDataSource

internal class FetchReleaseGroupReleasesPage(
    private val remoteSource: ReleaseRemoteDataSource,
    private val groupId: String,
) {

    suspend operator fun invoke(pageToken: String, cursor: String): Any? {
        return remoteSource.apiClient.getReleasesByGroup(groupId, pageToken, cursor)
    }
}
