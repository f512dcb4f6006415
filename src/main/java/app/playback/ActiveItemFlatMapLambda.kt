/*
 * Turns a possibly null release id into a flow of releases and forwards every value of that flow
 * to the given collector, so it can serve as the body of a flat-map step. A null id yields a
 * single null. Any other id is observed through the controller's release repository with features
 * included, using the controller's user id flow.
 */
package app.playback

import app.release.ReleaseSelectionCriteria
import app.session2.UserIdFlowFactory
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal class ActiveItemFlatMapLambda(
    private val controller: PlaybackController,
) {
    suspend operator fun invoke(flowCollector: FlowCollector<Release?>, releaseId: String?) {
        val flow = when (releaseId) {
            null -> flowOf<Release?>(value = null)

            else -> (controller.userIdProvider as UserIdFlowFactory)
                .userIdFlow()
                .let { userIdFlow ->
                    controller.releaseRepository.observeRelease(
                        id = releaseId,
                        userIdFlow = userIdFlow,
                        criteria = ReleaseSelectionCriteria(
                            includeFeatures = true,
                        ),
                    )
                }
        }

        // emitAll suspends until the chosen flow completes, so an endless repository flow keeps
        // this call running until collection is cancelled.
        flowCollector.emitAll(flow)
    }
}
