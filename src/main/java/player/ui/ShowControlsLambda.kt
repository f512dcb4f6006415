/*
 * Ignores its argument and asks the fragment to show the offline access error, passing true.
 */
package player.ui

import app.presentation.fragment.showOfflineAccessError
import no.rensavo.presentation.player.FullScreenPlayerFragment

class ShowControlsLambda(private val accessModalHandler: FullScreenPlayerFragment) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        accessModalHandler.showOfflineAccessError(true)
    }
}
