/*
 * Narrows a stream of per-key progress maps to the progress of one download key. Collecting it
 * wraps the downstream collector, so each upstream map becomes exactly one downstream emission.
 */
package app.release2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DownloadProgressFlow(
    private val upstream: Flow<Map<String, Int>>,
    private val downloadKey: String,
) : Flow<Int?> {

    override suspend fun collect(collector: FlowCollector<Int?>) {
        upstream.collect(
            collector = DownloadProgressCollector(
                collector = collector,
                downloadKey = downloadKey,
            ),
        )
    }

    private class DownloadProgressCollector(
        private val collector: FlowCollector<Int?>,
        private val downloadKey: String,
    ) : FlowCollector<Map<String, Int>> {

        override suspend fun emit(value: Map<String, Int>) {
            // An empty map gives null, and so does a map without downloadKey; for example, {"a" to
            // 40} with key "a" emits 40.
            val value = if (value.isEmpty()) null else value.get(downloadKey)
            collector.emit(value)
        }
    }
}
