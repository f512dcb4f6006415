/*
 * Ignores its Unit argument and shows the player fragment's guest login dialog, passing null.
 */
package player.ui

import app.presentation.fragment.showGuestLoginDialog
import no.rensavo.presentation.player.FullScreenPlayerFragment

internal class DismissDialogAction(private val fragment: FullScreenPlayerFragment) :
    (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        fragment.showGuestLoginDialog(null)
    }
}
