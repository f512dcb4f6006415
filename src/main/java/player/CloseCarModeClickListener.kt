package player

import android.view.View
import no.rensavo.presentation.player.FullScreenPlayerFragment

/** The close button of car mode: car mode is hidden again, back to the player. */
class CloseCarModeClickListener(private val fragment: FullScreenPlayerFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        FullScreenPlayerFragment.hideCarMode(fragment)
    }
}
