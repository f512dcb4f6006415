package no.rensavo.presentation.player

import android.os.Bundle

class PlayerUiRefreshAction(fragment: FullScreenPlayerFragment) : ((Bundle) -> Unit) {
    private val fragment: FullScreenPlayerFragment = fragment

    /**
     * The bundle is ignored; each call refreshes the player UI.
     */
    override fun invoke(value: Bundle) {
        fragment.viewModel.playerRepository.playerUi.refresh()
    }
}
