package player.ui

import binding.CarModeBinding

/**
 * Mirrors the flag onto the view's activated state for state-based drawables.
 */
class ActivatedBinder(private val binding: CarModeBinding) : (Boolean) -> Unit {

    override fun invoke(activated: Boolean) {
        binding.activatedView.isActivated = activated
    }
}
