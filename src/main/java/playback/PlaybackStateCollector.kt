/*
 * Turns each player state update into a logged transition, plus listener callbacks for the state
 * change and for any error.
 */
package playback

import logging.logInfo
import app.player2.PlaybackState
import app.player2.PlayerStateHolder
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class PlaybackStateCollector<T> (
    val controller: ExoPlayerPlaybackController,
    val lastState: Ref.ObjectRef<PlaybackState>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val state = value as PlayerStateHolder
        controller.logInfo { "State changed: ${lastState.element} > ${state.state} (${state.item?.hashCode()})" }

        controller.listeners.forEach { it.onStateChanged(state.state, lastState.element, state.item) }
        // Errors are reported with controller.getCurrentItem(), not with state.item.
        state.error?.let { error -> controller.listeners.forEach { it.onError(error, controller.getCurrentItem()) } }

        // Stored only after notifying, so listeners receive the prior state as the old value.
        lastState.element = state.state
    }

}
