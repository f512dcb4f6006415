package rating

import app.data.ReviewedReleaseEntity
import app.data.UserActionEntity
import app.model.ChangeId
import app.model.Rating
import app.release2.ReleaseLocalDataSource
import app.resources.ReleaseRatingsCache
import app.useractions.UserActionsLocalDataSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/*
 * The calls BeatRatingRepository makes, in the form it makes them, on the classes that do the
 * work.
 */

/** Marks the releases as reviewed by their users. */
suspend fun ReleaseLocalDataSource.insertReviewedReleases(releases: List<ReviewedReleaseEntity>) =
    releaseDao.insertReviewedReleases(releases)

fun ReviewedReleaseEntity(releaseId: String, userId: String) = ReviewedReleaseEntity(releaseId = releaseId, userId = userId)

/** Keeps the change id the server gave the user's last change. */
suspend fun UserActionsLocalDataSource.updateChangeId(userId: String, changeId: ChangeId?) = saveBaseChangeId(userId, changeId)

/** Queues a change that did not reach the server. */
suspend fun UserActionsLocalDataSource.save(action: UserActionEntity) = saveUserActions(action)

/** The ratings fetched so far, as they grow. */
@Suppress("UNCHECKED_CAST")
val ReleaseRatingsCache.ratings: StateFlow<List<Rating>>
    get() = items as MutableStateFlow<List<Rating>>

/** Adds a fetched page after the pages before it. */
fun ReleaseRatingsCache.save(page: List<Rating?>) = addAllItems(page.filterNotNull())
