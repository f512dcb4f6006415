/*
 * Filters upstream TocSectionHolder values, emitting a holder only when its item releaseId equals
 * title, so a null holder or item never passes.
 */
package api

import app.model.TocSectionHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ActiveTocSectionFlow(
    val title: String,
    val upstream: Flow<TocSectionHolder?>
): Flow<TocSectionHolder?> {

    override suspend fun collect(collector: FlowCollector<TocSectionHolder?>) = upstream.collect { holder ->
        if (holder?.item?.releaseId == title) collector.emit(holder)
    }

}
