package app.playback

import app.model.PlaybackState
import app.model.PlaybackStateSets
import no.rensavo.data.playback.PlayerNotificationManager
import no.rensavo.data.playback.PlayerNotificationManager.PlayerEngineState
import playback2.PlaybackStateHolder

/**
 * Combines the playback state with the playback speed into what the notification shows. A missing
 * state counts as NONE; idle and failed states without an item are INACTIVE.
 */
internal class PlayerNotificationTransform(
    private val manager: PlayerNotificationManager
) : suspend (PlaybackStateHolder?, Float?) -> Triple<PlayerEngineState, PlaybackStateHolder, Float?> {

    override suspend fun invoke(
        state: PlaybackStateHolder?,
        speed: Float?
    ): Triple<PlayerEngineState, PlaybackStateHolder, Float?> {
        val holder = state ?: PlaybackStateHolder(null, PlaybackState.NONE, null, null, null)
        val engineState = if (holder.item == null || holder.state in PlaybackStateSets.idleOrErrorStates) {
            PlayerEngineState.INACTIVE
        } else {
            PlayerEngineState.ACTIVE
        }
        return Triple(engineState, holder, speed)
    }
}
