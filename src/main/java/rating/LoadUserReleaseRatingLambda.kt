package rating

import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import user.UserIdProvider

// Follows the current user: emits their rating of the release, or null while nobody is signed in.
fun RatingLocalDataSource.loadUserReleaseRating(
    releaseId: String,
    userIds: UserIdProvider,
) = userIds.transformLatest { userId ->
    if (userId != null) {
        // transformLatest drops the previous user's observation when the signed-in user changes.
        emitAll(UserReleaseRatingFlow(dao.observeUserReleaseRating(userId, releaseId)))
    } else {
        emitAll(flowOf(null))
    }
}
