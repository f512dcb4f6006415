/*
 * Requests one page of ratings, with the query built by pageQuery from page, pageSize and
 * "ratings".
 */
package rating

suspend fun fetchReleaseRatings(
    remoteDataSource: RatingRemoteDataSource,
    userId: String,
    page: Int,
    pageSize: Int
) = remoteDataSource.apiClient.getReleaseRatings(
    userId,
    remoteDataSource.queryBuilder.pageQuery(
        page,
        pageSize,
        "ratings"
    )
)
