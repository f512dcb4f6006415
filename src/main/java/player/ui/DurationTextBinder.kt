/*
 * Shows the seek increment as the car-mode rewind label, using the fragment's duration formatter.
 */
package player.ui

import app.ui.binding.CarModeBinding
import no.rensavo.presentation.player.FullScreenPlayerFragment

class DurationTextBinder(private val binding: CarModeBinding, private val fragment: FullScreenPlayerFragment) : (Number) -> Unit {

    override fun invoke(seekIncrement: Number) {
        // toInt truncates any Number, so 15.7 is formatted as 15.
        binding.tvRewindCarMode.text = fragment.durationFormatter.formatSeekIncrement(seekIncrement.toInt())
    }
}
