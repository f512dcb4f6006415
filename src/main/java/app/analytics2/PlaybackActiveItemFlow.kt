/*
 * Maps each playback state snapshot to a flow for the collector: the observed release of the
 * active item while playback runs, or one null.
 */
package app.analytics2

import app.model.PlaybackStateSets
import app.release.ReleaseSelectionCriteria
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import no.rensavo.data.common.analytics.BeatEventTracker
import playback2.PlaybackStateHolder

class PlaybackActiveItemFlow(private val tracker: BeatEventTracker) {

    // While an item is active and playback is not idle, follow its release;
    // otherwise emit a single null.
    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        value: PlaybackStateHolder,
    ) {
        val itemId = value.item?.itemId
        val trackStateFlow: Flow<Any?> = when {
            itemId != null && !PlaybackStateSets.idleStates.contains(value.state) -> {
                // Looks up the release by the item's id, hands over the user id as a flow rather
                // than a single value, and asks for external ids and features too.
                tracker.sessionStore.observeRelease(
                    releaseId = itemId,
                    userIdFlow = tracker.userProvider.userIdFlow(),
                    selectionCriteria = ReleaseSelectionCriteria(
                        includeExternalIds = true,
                        includeFeatures = true
                    )
                )
            }

            else -> {
                flowOf(null)
            }
        }
        // emitAll suspends until the chosen flow completes, so this call stays suspended for as
        // long as the release flow keeps running.
        collector.emitAll(trackStateFlow)
    }
}
