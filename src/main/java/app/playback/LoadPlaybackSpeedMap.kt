/*
 * Passes each upstream speed downstream, turning a null speed into 1.0f.
 */
package app.playback

import kotlinx.coroutines.flow.FlowCollector

class LoadPlaybackSpeedMap(
    private val downstream: FlowCollector<Float>
) : FlowCollector<Float?> {
    override suspend fun emit(value: Float?) {
        downstream.emit(value ?: 1.0f)
    }
}
