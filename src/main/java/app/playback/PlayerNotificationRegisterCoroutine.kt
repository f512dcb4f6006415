/*
 * Combines the player UI state with the user's releases, observed through the user id flow. Each
 * pair is mapped through PlayerNotificationTransform, and consecutive equal results are dropped
 * before collection.
 */
package app.playback

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import no.rensavo.data.playback.PlaybackStateCollector
import no.rensavo.data.playback.PlayerNotificationManager

class PlayerNotificationRegisterCoroutine(private val input: PlayerNotificationManager) {
    suspend fun run() {
        val stateFlow = input.stateDispatcher.uiState
        val userIdFlow = input.sessionProvider.userIdFlow()
        val stateAndAuthFlow = input.flowSource.observeReleases(userIdFlow)
        val baseFlow = combine(stateFlow, stateAndAuthFlow, PlayerNotificationTransform(input)).distinctUntilChanged()
        val collector = PlaybackStateCollector<PlayerNotificationManager.PlayerEngineState>(input)
        // collect suspends run until the combined flow completes or the calling coroutine is
        // cancelled.
        baseFlow.collect(NotInactiveFilterCollector(collector, input))
    }
}
