package app.playback

import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters flow entries so that only pairs flagged with `true` are forwarded downstream.
 */
class ResubmissionFlagFilter<T> constructor(private val downstream: FlowCollector<Pair<T, Boolean>>) :
    FlowCollector<Pair<T, Boolean>> {

    override suspend fun emit(value: Pair<T, Boolean>) {
        // Pairs flagged false are dropped; flagged pairs are forwarded unchanged.
        if (value.second) {
            downstream.emit(value)
        }
    }
}
