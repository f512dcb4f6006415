/*
 * Looks up the series entry for the current release and opens its series screen on the main
 * thread, or logs an error through the given scope when no series id is found.
 */
package app.release.finish

import app.releases.ReleasesDestination
import kotlinx.coroutines.CoroutineScope
import app.instance.ReaderUtils
import app.navigation5.NavigationFactory
import no.rensavo.presentation.release.finish.ReleaseFinishViewModel
import threading.MainThread

suspend fun navigateToSeries(viewModel: ReleaseFinishViewModel, scope: CoroutineScope) {
    // A missing entry and an entry without a series id both lead to the logging branch.
    val seriesId = viewModel.repository.releaseRepository.fetchSeriesEntry(viewModel.releaseId)?.seriesId
    if (seriesId != null) {
        MainThread.runOnMainThread {
            viewModel.router.openSection(NavigationFactory.forFetcher(ReleasesDestination.Series(seriesId)))
        }
    } else {
        ReaderUtils.logError(scope) {
            "Unable to navigate to Series screen. Series id is missing"
        }
    }
}
