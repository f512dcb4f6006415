package app.progress

import app.content.Progress
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands each progress and user id pair of a flow to [handler] (the Kotlin form of
 * ProgressFlowCollector.java, which stays unbuilt).
 */
class ProgressFlowCollector(private val handler: ProgressUpdateDispatcher) : FlowCollector<Pair<Progress, String>> {
    override suspend fun emit(value: Pair<Progress, String>) {
        handler(value.first, value.second)
    }
}
