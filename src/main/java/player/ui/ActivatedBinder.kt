/*
 * Copies each received boolean into the activated flag of the car-mode play/pause container view.
 */
package player.ui

import app.ui.binding.CarModeBinding

class ActivatedBinder(private val binding: CarModeBinding) : (Boolean) -> Unit {

    override fun invoke(activated: Boolean) {
        binding.containerPlayPauseCarMode.isActivated = activated
    }
}
