/*
 * Adapts a flow of values into pairs tagged with one fixed string.
 */
package app.playback

import kotlinx.coroutines.flow.FlowCollector

class ResubmissionFlowCollector<T>(
    private val forward: FlowCollector<Pair<String, Boolean>>,
    private val input: String,
) : FlowCollector<T> {
    /**
     * Values are cast to Boolean, so any other type throws ClassCastException.
     */
    override suspend fun emit(value: T) = forward.emit(input to (value as Boolean))
}
