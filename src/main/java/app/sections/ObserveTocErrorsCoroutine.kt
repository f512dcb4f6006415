package app.sections

import api.PublicationStateFilter
import events.TableOfContentsLoadError
import kotlinx.coroutines.flow.FlowCollector
import no.rensavo.presentation.reader.toc.ReaderContentViewModel

class ObserveTocErrorsCoroutine(
    private val model: ReaderContentViewModel
) {


    suspend fun run() {
        val tocRepository = model.tocRepository
        val releaseId = model.releaseId

        val flow = tocRepository.stateDispatcher.ratingFlow

        val errorStateCollector = ErrorStateCollector(model)

        val preparationStateProcessor = FlowCollector<TableOfContentsLoadError?> { if (it != null) errorStateCollector.emit(it) }

        // Chain is built innermost first: states pass PublicationStateFilter with releaseId, are
        // mapped to an error or null, then reach ErrorStateCollector through a collector that drops the nulls.
        val errorMapCollector = ErrorMapCollector(preparationStateProcessor)

        // Start the collection flow
        flow.collect(PublicationStateFilter(errorMapCollector, releaseId))
    }


    /**
     * Nested class to process the final TableOfContentsLoadError? result from the chain.
     */
    internal class ErrorStateCollector(
        private val model: ReaderContentViewModel,
    ) : FlowCollector<TableOfContentsLoadError> {

        /**
         * Runs for every error that gets through; loading is switched off before it is handled.
         */
        override suspend fun emit(tocError: TableOfContentsLoadError) {
            // Ensure loading indicator is off
            model.isLoading.postValue(false)

            // Delegate the error handling back to the ViewModel
            model.handleError(tocError)
        }
    }

}
