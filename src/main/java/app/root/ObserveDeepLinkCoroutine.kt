package app.root

import app.deeplink.action.DeepLinkAction
import app.event.postUnit
import app.instance.ReaderUtils
import app.root.OpenRootScreenCoroutine.openRootScreen
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import no.rensavo.presentation.RootViewModel

object ObserveDeepLinkCoroutine {
    internal suspend fun RootViewModel.observeDeepLinkActions() {
        // Null actions are skipped; this suspends for as long as the flow keeps emitting.
        preferences.store.source.actions.filterNotNull().collect(DeepLinkActionCollector(this))
    }

    class DeepLinkActionCollector(private val model: RootViewModel) : FlowCollector<DeepLinkAction> {
        override suspend fun emit(value: DeepLinkAction) {
            val log = DeepLinkLogMessage(value)
            ReaderUtils.logVerbose(model, log)
            // Messages are posted before the root screen is reopened; the reopen goes through
            // launchIfNotActive with retainedJobs.
            postUnit(model.messages)
            launchIfNotActive(model, model.retainedJobs) { model.openRootScreen() }
        }
    }
}
