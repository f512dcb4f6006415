package no.rensavo.presentation.player

import android.os.Bundle

class PlayerUiRefreshAction(fragment: FullScreenPlayerFragment) : ((Bundle?) -> Unit) {
    private val fragment: FullScreenPlayerFragment = fragment

    /**
     * The bundle is ignored; each call stops the running sleep timer.
     */
    override fun invoke(value: Bundle?) {
        fragment.viewModel.playerRepository.sleepModeController.release()
    }
}
