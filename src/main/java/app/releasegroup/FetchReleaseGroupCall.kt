package app.releasegroup

import query.QueryProvider

/**
 * Fetches one release group remotely, using the query configured for release resources.
 */
class FetchReleaseGroupCall(
    private val remoteDataSource: ReleaseGroupRemoteDataSource,
    private val releaseGroupId: String,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return remoteDataSource.api.getReleaseGroup(
            releaseGroupId,
            remoteDataSource.queryProvider.queryFor(QueryProvider.Resource.RELEASE),
        )
    }
}
