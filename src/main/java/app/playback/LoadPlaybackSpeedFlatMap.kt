package app.playback

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class LoadPlaybackSpeedFlatMap(
    private val owner: PlaybackLocalDataSource
) {
    // Emits the stored speed for the given id, with missing values mapped to normal speed.
    suspend fun invoke(collector: FlowCollector<Float>, itemId: String) {
        // The DAO flow is obtained once per invoke call.
        val speedFlow = owner.speedDao.observePlaybackSpeed(itemId)
        // Each collection re-collects speedFlow, turning null speeds into 1.0 via
        // LoadPlaybackSpeedMap.
        collector.emitAll(object : Flow<Float> {
            override suspend fun collect(downstream: FlowCollector<Float>) {
                speedFlow.collect(LoadPlaybackSpeedMap(downstream))
            }
        })
    }
}
