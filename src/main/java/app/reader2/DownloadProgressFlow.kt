/*
 * Narrows a stream of download progress maps, keyed by string id, to the progress of the reader
 * view model's current release.
 */
package app.reader2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.rensavo.presentation.reader.ReaderViewModel

class DownloadProgressFlow(
    private val upstream: Flow<Map<@JvmSuppressWildcards String, Int>>,
    private val readerViewModel: ReaderViewModel,
) : Flow<@JvmSuppressWildcards Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(DownloadProgressCollector(collector, readerViewModel))
    }

    private class DownloadProgressCollector(
        private val downstream: FlowCollector<Int>,
        private val readerViewModel: ReaderViewModel,
    ) : FlowCollector<Map<@JvmSuppressWildcards String, Int>> {

        override suspend fun emit(value: Map<String, Int>) {
            // releaseId is read again on each emission. A map without that key yields 0; for
            // example, a map of "x" to 40 with releaseId "y" emits 0. Repeated values are passed
            // on unchanged.
            val downloadProgress = value[readerViewModel.releaseId] ?: 0

            downstream.emit(downloadProgress)
        }
    }
}
