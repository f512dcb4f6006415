/*
 * Click handler that reveals the player in the full-screen player fragment, whichever view was
 * clicked.
 */
package player.ui

import android.view.View
import no.rensavo.presentation.player.FullScreenPlayerFragment

                    private class FragmentClickAction(
                    private val fragment: FullScreenPlayerFragment,
            ) : Function1<View, Unit> {
        override fun invoke(it: View) {
            fragment.revealPlayer()
        }
    }
