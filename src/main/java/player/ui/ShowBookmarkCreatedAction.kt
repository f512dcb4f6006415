/*
 * Shows the bookmark-created message in the player fragment each time it is invoked; the Unit
 * argument carries no data.
 */
package player.ui

import no.rensavo.presentation.player.FullScreenPlayerFragment
import ro.echo.R

                    internal class ShowBookmarkCreatedAction(
                    private val fragment: FullScreenPlayerFragment,
            ) : Function1<Unit, Unit> {
        override fun invoke(unit: Unit) {
            fragment.showMessage(messageResId = R.string.msg_bookmark_created_title)
        }
    }
