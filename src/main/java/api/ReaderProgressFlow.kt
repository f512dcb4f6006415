package api

import app.model.ActiveReaderProgress
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Null progress never matches the non-null title, so upstream nulls are dropped and collectors
 * only see progress for this title.
 */
internal class ReaderProgressFlow(
    val title: String,
    val upstream: Flow<ActiveReaderProgress?>
): Flow<ActiveReaderProgress?> {

    /**
     * Restrict the incoming stream of [ActiveReaderProgress] values to only emit values
     * whose release id matches [title].
     */
    override suspend fun collect(collector: FlowCollector<ActiveReaderProgress?>) = upstream.collect { progress ->
        if (progress?.tag?.releaseId == title) collector.emit(progress)
    }

}
