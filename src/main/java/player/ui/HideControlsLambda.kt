/*
 * Ignores its argument and asks the fragment to show the online access error, passing true.
 */
package player.ui

import app.presentation.fragment.showOnlineAccessError
import no.rensavo.presentation.player.FullScreenPlayerFragment

class HideControlsLambda(private val accessModalHandler: FullScreenPlayerFragment) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        accessModalHandler.showOnlineAccessError(true)
    }
}
