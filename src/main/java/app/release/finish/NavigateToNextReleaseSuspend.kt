/*
 * Reads the current value of the selected series flow and, only when it is an available release,
 * opens that release's section on the main thread.
 */
package app.release.finish

import app.model.ReleaseAvailability
import flow.FlowUtils
import app.navigation5.NavigationFactory
import no.rensavo.presentation.release.finish.ReleaseFinishViewModel
import threading.MainThread

suspend fun navigateToNextRelease(viewModel: ReleaseFinishViewModel) {
    // Any other availability state makes the safe cast yield null, so nothing happens.
    val selectedSeries = FlowUtils.first(viewModel.selectedSeriesFlow) as? ReleaseAvailability.Available
    if (selectedSeries != null) {
        MainThread.runOnMainThread {
            viewModel.router.openSection(NavigationFactory.forReleaseId(selectedSeries.release.release.id))
        }
    }
}
