/*
 * Feeds a collector the next release held in local settings for a release id, or emits the
 * fallback once when no id is given.
 */
package app.release2

import app.content.Release
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class NextReleaseLoad(
    private val fallback: Release?,
    private val releaseDataSource: ReleaseRepositoryImpl
) : suspend (
    FlowCollector<Release?>,
    String?
) -> Unit {

    override suspend fun invoke(
        flowCollector: FlowCollector<Release?>,
        releaseId: String?
    ) = flowCollector.emitAll(
        releaseId
            ?.let { id ->
                // Stored per user under "next_release_availability_<id>"
                val nextReleaseId = arrayOf("next_release_availability", id).joinToString("_")
                // For id "42" the key is "next_release_availability_42"; the setting's flow is
                // forwarded until it ends.
                releaseDataSource.localDataSource.settings[nextReleaseId]
            }
            ?: flowOf(fallback)
    )
}
