/*
 * Collects triples of a value, a playback state and an optional float. For each triple it waits
 * for the first non-null progress and then refreshes the notification with no bitmap.
 */
package no.rensavo.data.playback

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import playback2.PlaybackStateHolder

class PlaybackStateCollector<T>(
    val manager: PlayerNotificationManager
) : FlowCollector<Triple<T, PlaybackStateHolder, Float?>> {
    override suspend fun emit(value: Triple<T, PlaybackStateHolder, Float?>) {
        return this.emitPlaybackState(value)
    }

    suspend fun emitPlaybackState(playback: Triple<T, PlaybackStateHolder, Float?>) {
            val state = playback.second
            // The triple's float is ignored, and progress is read again from the data source.
            val progress = this.manager.dataSource.progress().filterNotNull().first()
            this.manager.updateNotification(
                state = state,
                progress = progress,
                bitmap = null
            )
    }
}
