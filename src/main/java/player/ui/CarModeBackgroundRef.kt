/*
 * Takes a pair of a string and an int-to-string map, and passes both to the image loader's
 * generateBlur. The result goes to a ShowDrawableLambda that is bound to the car-mode binding.
 */
package player.ui

import app.image.ReleaseImageLoader
import app.ui.binding.CarModeBinding
import no.rensavo.presentation.player.FullScreenPlayerFragment

internal class CarModeBackgroundRef(private val receiver: FullScreenPlayerFragment) : (Pair<String, Map<Int, String>>) -> Unit {
    override fun invoke(p1: Pair<String, Map<Int, String>>) {
        // Nothing happens while the fragment has no car-mode binding. The cast throws if the
        // loader is not a ReleaseImageLoader.
        receiver.carModeBinding?.run {
            (receiver.imageLoader as ReleaseImageLoader).generateBlur(
                p1.first,
                p1.second,
                ShowDrawableLambda(this, receiver)
            )
        }
    }
}
