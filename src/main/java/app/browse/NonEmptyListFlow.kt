package app.browse

import app.model.LayoutSection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the section lists that are not empty.
class NonEmptyListFlow(private val upstream: Flow<List<LayoutSection>>) :
    Flow<List<LayoutSection>> {
    override suspend fun collect(collector: FlowCollector<List<LayoutSection>>) {
        // An empty list is dropped, so the collector keeps the last non-empty list it received.
        upstream.collect { sections -> if (sections.isNotEmpty()) collector.emit(sections) }
    }
}
