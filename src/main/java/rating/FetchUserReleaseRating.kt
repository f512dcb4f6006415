/*
 * Asks the server for userId's ratings of kind "release".
 */
package rating

suspend fun fetchUserReleaseRating(remoteDataSource: RatingRemoteDataSource, userId: String) =
    remoteDataSource.apiClient.getRatings(
        userId,
        "release"
    )
