/*
 * Each invocation fetches one release's features for an entity from the remote API client, with
 * the scope "release", and returns the untyped result.
 */
package app.release2

import release2.ReleaseRemoteDataSource

internal class FetchReleaseFeaturesAction(
    private val remoteSource: ReleaseRemoteDataSource,
    private val releaseId: String,
    private val entityId: String,
) {

    suspend operator fun invoke(): Any? {
        return remoteSource.apiClient.getReleaseFeatures(releaseId, entityId, "release")
    }
}
