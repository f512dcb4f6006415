/*
 * Ensures the controller is initialized, then asks its action coordinator to toggle or play the
 * release with the given options and item type. It returns whatever the coordinator returns.
 */
package app.playback

import app.logging.PlaybackCommand
import playback2.PlaybackItemType

class ToggleOrPlayCoroutine(
    private val controller: PlaybackController,
    private val releaseId: String,
    private val options: PlaybackCommand,
    private val itemType: PlaybackItemType
) {

    suspend operator fun invoke(): Any? {
        controller.ensureInitialized()
        return controller.actionCoordinator.toggleOrPlayItem(releaseId, options, itemType)
    }
}
