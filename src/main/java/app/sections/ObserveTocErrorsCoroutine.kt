package app.sections

import api.PublicationStateFilter
import events.TableOfContentsLoadError
import kotlinx.coroutines.flow.FlowCollector
import no.rensavo.presentation.reader.toc.ReaderContentViewModel
import ug.`m0_2$a`

class ObserveTocErrorsCoroutine(
    private val model: ReaderContentViewModel
) {


    suspend fun run() {
        val tocRepository = model.tocRepository
        val releaseId = model.releaseId

        val flow = tocRepository.stateDispatcher.observe()

        val errorStateCollector = ErrorStateCollector(model)

        val preparationStateProcessor = `m0_2$a`(errorStateCollector)

        // Chain is built innermost first: states pass PublicationStateFilter with releaseId, are
        // mapped to an error or null, then reach ErrorStateCollector through `m0_2$a`.
        val errorMapCollector = ErrorMapCollector(preparationStateProcessor)

        // Start the collection flow
        flow.collect(PublicationStateFilter(errorMapCollector, releaseId))
    }


    /**
     * Nested class to process the final TableOfContentsLoadError? result from the chain.
     */
    class ErrorStateCollector(
        private val model: ReaderContentViewModel,
    ) : FlowCollector<TableOfContentsLoadError?> {

        /**
         * Runs for every state that gets through, so loading is switched off and handleError may
         * receive null.
         */
        override suspend fun emit(tocError: TableOfContentsLoadError?) {
            // Ensure loading indicator is off
            model.isLoading.postValue(false)

            // Delegate the error handling back to the ViewModel
            model.handleError(tocError)
        }
    }

}
