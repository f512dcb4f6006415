/*
 * Finishes a release with two coroutines launched on the given scope and not awaited. One logs,
 * clears the finish-release home setting and marks the release finished in the catalog store. The
 * other logs and opens the release-end screen on the main dispatcher.
 */
package app.home

import app.instance.ReaderUtils
import app.navigation5.LazyScreenFactory
import app.reader.ReleaseEndDirection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import no.rensavo.presentation.home.HomeViewModel

internal suspend fun finishRelease(
    scope: CoroutineScope,
    model: HomeViewModel,
    releaseId: String,
) {
    scope.launch {
        markReleaseFinished(this, model, releaseId)
    }
    // Navigation is not ordered after the store update, so the end screen may open before the
    // release is marked finished.
    scope.launch(Dispatchers.Main) {
        navigateToReleaseEnd(this, model, releaseId)
    }
}

private suspend fun markReleaseFinished(
    scope: CoroutineScope,
    model: HomeViewModel,
    releaseId: String,
) {
    ReaderUtils.logDebug(scope, MarkingReleaseFinishedLog(releaseId))
    model.homeSettings.removeFinishReleaseRenraTro()
    model.catalogStore.finishRelease(releaseId)
}

private suspend fun navigateToReleaseEnd(
    scope: CoroutineScope,
    model: HomeViewModel,
    releaseId: String,
) {
    ReaderUtils.logDebug(scope, NavigatingToReleaseEndLog(releaseId))
    model.router.openSection(
        LazyScreenFactory(factoryCreator = ReleaseEndDirection(releaseId, 3))
    )
}
