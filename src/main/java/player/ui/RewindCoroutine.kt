/*
 * Coroutine body that rewinds the current playback through the player repository's playback
 * controller.
 */
package player.ui

import kotlinx.coroutines.CoroutineScope
import no.rensavo.presentation.player.PlayerViewModel

                    internal class RewindCoroutine(
                    private val model: PlayerViewModel,
            ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            model.playerRepository.playbackController.rewind()
        }
    }
