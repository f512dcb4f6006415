/*
 * Hands each ViewError it receives to the player fragment's showViewError to present it.
 */
package player.ui

import errors.ViewError
import no.rensavo.presentation.player.FullScreenPlayerFragment

internal class HandleErrorEventRef(
    private val fragment: FullScreenPlayerFragment
) : (ViewError) -> Unit {

    override fun invoke(error: ViewError) {
        fragment.showViewError(error = error)
    }
}
