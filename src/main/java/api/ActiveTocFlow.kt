/*
 * Passes on only those TocHolder values from upstream whose item releaseId equals title; null
 * holders or items are dropped.
 */
package api

import app.model.TocHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ActiveTocFlow(
    val title: String,
    val upstream: Flow<TocHolder?>
): Flow<TocHolder?> {

    override suspend fun collect(collector: FlowCollector<TocHolder?>) = upstream.collect { tocHolder ->
        if (tocHolder?.item?.releaseId == title) collector.emit(tocHolder)
    }

}
