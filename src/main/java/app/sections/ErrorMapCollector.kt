package app.sections

import app.model.LoadingState
import events.TableOfContentsLoadError
import kotlinx.coroutines.flow.FlowCollector

class ErrorMapCollector(private val downstream: FlowCollector<TableOfContentsLoadError?>) :
    FlowCollector<LoadingState> {
    override suspend fun emit(loadingState: LoadingState) {
        // Core logic: Cast to Error, extract its error, and cast to TableOfContentsLoadError?
        val tocError: TableOfContentsLoadError? =
            (loadingState as? LoadingState.Error)?.error as? TableOfContentsLoadError

        // Every state is forwarded. Non-error states and errors of other types arrive downstream
        // as null.
        downstream.emit(tocError)
    }
}
