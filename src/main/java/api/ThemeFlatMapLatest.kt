/*
 * Forwards every ReaderTheme from the remote API's release flow for the given value into the
 * collector, until that flow completes.
 */
package api

import app.model.ReaderTheme
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ThemeFlatMapLatest(private val interactor: UserActionsRemoteApi) {

    suspend operator fun invoke(collector: FlowCollector<ReaderTheme>, value: String) {
        collector.emitAll(interactor.getReleaseFlow(value))
    }
}
