/*
 * Sets the car-mode cover overlay and the add-bookmark button to match the current playback item
 * type.
 */
package player.ui

import no.rensavo.presentation.common.view.ReleaseCoverView
import no.rensavo.presentation.player.FullScreenPlayerFragment
import playback2.PlaybackItemType
import ro.echo.R

class PlaybackItemTypeBinder(private val fragment: FullScreenPlayerFragment) : (PlaybackItemType) -> Unit {

    override fun invoke(item: PlaybackItemType) {
        // Nothing changes while the fragment's car-mode binding is null.
        val binding = fragment.carModeBinding ?: return
        // Only RELEASE items clear the top-right overlay and enable bookmarking. Every other type
        // shows the preview label there and disables the add-bookmark container.
        if (item == PlaybackItemType.RELEASE) {
            binding.ivCoverCarMode.removeCoverOverlay(ReleaseCoverView.CoverOverlayPosition.TOP_RIGHT)
            binding.containerAddBookmarkCarMode.isEnabled = true
        } else {
            binding.ivCoverCarMode.setCoverOverlay(ReleaseCoverView.CoverOverlayPosition.TOP_RIGHT, R.string.tv_preview)
            binding.containerAddBookmarkCarMode.isEnabled = false
        }
    }
}
