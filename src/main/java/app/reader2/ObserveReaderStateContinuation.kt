/*
 * Watches reader state for the current release: every emission first clears loading, then Loading
 * sets it again, Error goes to handleError and EndReached finishes the release.
 */
package app.reader2

import androidx.lifecycle.viewModelScope
import api.PublicationStateFilter
import app.model.LoadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import no.rensavo.presentation.reader.ReaderViewModel

internal suspend fun ReaderViewModel.observeReaderState() {
    // The release id is read once, when collection starts.
    val subscriptionId = releaseId
    readerSettings.stateDispatcher.ratingFlow.collect(PublicationStateFilter(
        object : FlowCollector<LoadState?> {
            override suspend fun emit(value: LoadState?) {
                loadingState.postValue(false)
                when (value) {
                    is LoadState.Loading -> loadingState.postValue(true)
                    is LoadState.Error -> handleError(value.error)
                    is LoadState.EndReached -> viewModelScope.launch(SupervisorJob() + Dispatchers.IO) {
                        finishRelease()
                    }
                    else -> Unit
                }
            }
        }, subscriptionId
    ))
}
