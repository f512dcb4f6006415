/*
 * Fills the car-mode cover image and release title from a release bundle.
 */
package player.ui

import app.ui.binding.CarModeBinding
import app.model.ReleaseBundle
import no.rensavo.presentation.common.view.DimensionAdjuster
import no.rensavo.presentation.player.FullScreenPlayerFragment

class CoverDataBinder(private val binding: CarModeBinding, private val fragment: FullScreenPlayerFragment) : (ReleaseBundle) -> Unit {

    override fun invoke(onItemData: ReleaseBundle) {
        // The fragment supplies the image loader, and the constraint-ratio adjuster decides how
        // the cover is sized within its view.
        binding.ivCoverCarMode.loadCover(fragment.imageLoader, onItemData.release.cover, DimensionAdjuster.ConstraintRatioAdjuster)
        binding.tvReleaseTitleCarMode.text = onItemData.release.title
    }
}
