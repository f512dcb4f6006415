/*
 * Treats the latest value as a String key and primes the collector. It then collects the
 * repository's sessions for that key and the user-id flow, passing them through
 * ResubmissionFlowCollector.
 */
package app.playback

import app.session2.UserIdFlowFactory
import flow.FlowUtils
import kotlinx.coroutines.flow.FlowCollector

class ResubmissionFlatMapper(private val tracker: PlaybackCoroutineScope) {
    suspend fun flatMap(collector: FlowCollector<Any?>, latestValue: Any?) {
        val key = latestValue as String

        // playerSettings must implement UserIdFlowFactory, or this cast throws.
        val sourceFlow =  tracker.sessionRepository.sessionsFor(key, (tracker.playerSettings as UserIdFlowFactory).userIdFlow())

        FlowUtils.prime(collector)
        sourceFlow.collect(ResubmissionFlowCollector(collector, key))
    }
}
