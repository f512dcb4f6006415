/*
 * Forwards every finished-state value for a release when a viewer id is given and the query
 * returns a flow; otherwise emits the default value once.
 */
package app.release2

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

private suspend fun ReleaseLocalDataSource.emitFinishedStatus(
    collector: FlowCollector<Any?>,
    viewerId: String?,
    releaseId: String,
    defaultValue: Any?,
) {
    val upstream = if (viewerId != null) {
        releaseDao.isFinishedRelease(releaseId, viewerId)
    } else {
        null
    } ?: flowOf(defaultValue)
    collector.emitAll(upstream)
}
