/*
 * Streams a user's borrowed releases into the collector, or just the default value when no user id
 * is given.
 */
package app.release2

import app.data.dao.SyncApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal suspend fun loadBorrowedReleases(
	collector: FlowCollector<Any?>,
	userIdInput: Any?,
	defaultValue: Any?,
	bundleSource: SyncApi,
) {
	// A non-null input that is not a String throws ClassCastException here.
	val userId = userIdInput as String?
	val resolvedFlow = userId?.let { bundleSource.getBorrowedReleases(it) } ?: flowOf(defaultValue)
	collector.emitAll(resolvedFlow)
}
