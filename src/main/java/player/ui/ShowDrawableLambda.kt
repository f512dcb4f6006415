package player.ui

import android.graphics.drawable.Drawable
import app.ui.binding.CarModeBinding
import no.rensavo.presentation.player.FullScreenPlayerFragment

/** Posts a background update with the loaded drawable; the two color arguments are ignored. */
class ShowDrawableLambda(
	private val source: CarModeBinding,
	private val fragment: FullScreenPlayerFragment,
) : (Drawable, Int, Int) -> Unit {
	override operator fun invoke(drawable: Drawable, statusBarColor: Int, navigationBarColor: Int) {
		// Runs the background change later on the main thread; the status and navigation bar
		// colors are dropped.
		fragment.postToMainThread(SetBackgroundAction(source, drawable))
	}
}
