package player.ui

import android.graphics.drawable.Drawable
import no.rensavo.presentation.player.FullScreenPlayerFragment

/** Posts [ApplyWindowColors] with the drawable and its status and navigation bar colors. */
class ShowBlurDrawableLambda(
	private val fragment: FullScreenPlayerFragment,
) : (Drawable, Int, Int) -> Unit {
	override operator fun invoke(drawable: Drawable, statusBarColor: Int, navigationBarColor: Int) {
		// Unlike the plain drawable path, the bar colors are kept and applied on the main thread.
		fragment.postToMainThread(ApplyWindowColors(fragment, drawable, statusBarColor, navigationBarColor))
	}
}
