/*
 * Collects the DeepLinkAction values that handleDeepLink emits into
 * preferences.store.holder.state. For each action it logs it, posts to messages, and reopens the
 * root screen through launchIfNotActive with retainedJobs.
 */
package app.root

import app.deeplink.DeepLinkAction
import app.livedata.postUnit
import app.instance.ReaderUtils
import app.root.OpenRootScreenCoroutine.openRootScreen
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import no.rensavo.presentation.RootViewModel

object ObserveDeepLinkCoroutine {
    internal suspend fun RootViewModel.observeDeepLinkActions() {
        // filterIsInstance skips other values in the state flow. collect keeps suspending while
        // that flow stays active.
        preferences.store.holder.state.filterIsInstance<DeepLinkAction>().collect(DeepLinkActionCollector(this))
    }

    class DeepLinkActionCollector(private val model: RootViewModel) : FlowCollector<DeepLinkAction> {
        override suspend fun emit(value: DeepLinkAction) {
            val log = DeepLinkLogMessage(value)
            ReaderUtils.logVerbose(model, log)
            model.messages.postUnit()
            model.launchIfNotActive(model.retainedJobs) { model.openRootScreen() }
        }
    }
}
