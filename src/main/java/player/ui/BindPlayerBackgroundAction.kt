/*
 * Starts blurring the player background through the fragment's image loader, with the pair's first
 * value as the identifier and its second as the candidates map. ShowBlurDrawableLambda receives
 * the result, and the loader must be a ReleaseImageLoader or the cast throws ClassCastException.
 */
package player.ui

import app.image.ReleaseImageLoader
import no.rensavo.presentation.player.FullScreenPlayerFragment

                    internal class BindPlayerBackgroundAction(
                    private val fragment: FullScreenPlayerFragment,
            ) : Function1<Pair<String, Map<Int, String>>, Unit> {
        override fun invoke(pair: Pair<String, Map<Int, String>>) {
            (fragment.imageLoader as ReleaseImageLoader)
                .generateBlur(
                    identifier = pair.first,
                    candidates = pair.second,
                    callback = ShowBlurDrawableLambda(fragment)
                )
        }
    }
