/*
 * Watches the alternates of the release named by the release_id argument and rebuilds the saved
 * alternate info on the main thread for each emitted list. Lists first pass through
 * DistinctReleaseFilter, so only lists whose alternates cover more than one type reach the
 * collector.
 */
package app.release.details

import app.model.ReleaseAlternate
import flow.asFlow
import app.viewmodel.requireArgument
import dispatch.runOnMainThread
import kotlinx.coroutines.flow.FlowCollector
import no.rensavo.presentation.release.details.ReleaseDetailsContainerViewModel

// ReleaseDetailsContainerViewModel$observeReleaseAlternates$1
class ObserveReleaseAlternatesContinuation(private val model: ReleaseDetailsContainerViewModel) {
    suspend fun run() {
        val releaseId = model.savedStateHandle.requireArgument<String>("release_id")
        // collect suspends while the observed source keeps emitting, so run does not return while
        // observation continues.
        model.releaseInfo.releaseRepository.observeReleaseAlternates(releaseId)
            .asFlow()
            .collect(DistinctReleaseFilter(ReleaseAlternatesCollector(model)))
    }

    private class ReleaseAlternatesCollector(
        private val model: ReleaseDetailsContainerViewModel
    ) : FlowCollector<List<@kotlin.jvm.JvmSuppressWildcards ReleaseAlternate>> {
        override suspend fun emit(value: List<ReleaseAlternate>) {
            runOnMainThread { UpdateAlternateInfoContinuation(model, value).run() }
        }
    }
}
