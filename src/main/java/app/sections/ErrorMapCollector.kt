package app.sections

import app.model.LoadState
import events.TableOfContentsLoadError
import kotlinx.coroutines.flow.FlowCollector

internal class ErrorMapCollector(private val downstream: FlowCollector<TableOfContentsLoadError?>) :
    FlowCollector<LoadState?> {
    override suspend fun emit(loadingState: LoadState?) {
        // Core logic: Cast to Error, extract its error, and cast to TableOfContentsLoadError?
        val tocError: TableOfContentsLoadError? =
            (loadingState as? LoadState.Error)?.error as? TableOfContentsLoadError

        // Every state is forwarded. Non-error states and errors of other types arrive downstream
        // as null.
        downstream.emit(tocError)
    }
}
