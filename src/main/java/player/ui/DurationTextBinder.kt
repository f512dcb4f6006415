package player.ui

import binding.CarModeBinding
import no.rensavo.presentation.player.FullScreenPlayerFragment

class DurationTextBinder(private val binding: CarModeBinding, private val fragment: FullScreenPlayerFragment) : (Number) -> Unit {

    override fun invoke(seekIncrement: Number) {
        // toInt truncates, so a value of 10.9 is formatted as 10.
        binding.durationView.text = fragment.durationFormatter.formatSeekIncrement(seekIncrement.toInt())
    }
}
