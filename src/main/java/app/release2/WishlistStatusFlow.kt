/*
 * Streams whether the given release is on the user's wishlist, read from the local release DAO, or
 * just the default value when no user id is given.
 */
package app.release2

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal suspend fun loadWishlistStatus(
	collector: FlowCollector<Any?>,
	userIdInput: Any?,
	defaultValue: Any?,
	repository: ReleaseLocalDataSource,
	releaseId: String,
) {
	// A non-null input that is not a String throws ClassCastException here.
	val userId = userIdInput as String?
	val resolvedFlow = userId?.let { repository.releaseDao.isWishlistRelease(
			releaseId = releaseId,
			userId = it,
		) } ?: flowOf(defaultValue)
	collector.emitAll(resolvedFlow)
}
