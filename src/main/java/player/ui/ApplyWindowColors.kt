/*
 * Applies a loaded player background and its bar colors. The drawable goes on the fragment's root
 * view and both colors are stored on the fragment. Only when a slide controller exists and is not
 * visible are the stored colors pushed to the window's status and navigation bars. Each bar write
 * first sets the controller's owner to the fragment's key.
 */
package player.ui

import android.graphics.drawable.Drawable
import androidx.core.graphics.ColorUtils
import no.rensavo.presentation.player.FullScreenPlayerFragment

/**
 * Sets the player background and stores the bar colors; unless [FullScreenPlayerFragment.slidingLayoutListener]
 * reports visible, applies them to the system bars with matching icon appearance.
 */
class ApplyWindowColors(
	private val fragment: FullScreenPlayerFragment,
	private val drawable: Drawable,
	private val statusBarColor: Int,
	private val navigationBarColor: Int,
) : () -> Unit {

	override operator fun invoke() {
		fragment.binding.root.background = drawable
		fragment.statusBarColor = statusBarColor
		fragment.navigationBarColor = navigationBarColor

		val sliding = fragment.slideController
		if (sliding != null && !sliding.isVisible()) {
			// A null stored color falls back to the fragment's default background color.
			val status = fragment.statusBarColor ?: fragment.defaultBackgroundColor
			val callerClass = fragment.systemBarsKey

			fragment.systemBarsController.apply {
				owner = callerClass
				activity.window?.statusBarColor = status
			}
			// Luminance above 0.4 requests light-appearance bar icons: white (luminance 1.0) sets
			// true and black (0.0) sets false.
			val lightIcons = ColorUtils.calculateLuminance(status) > 0.4f
			fragment.systemBarsController.apply {
				owner = callerClass
				barController?.isAppearanceLightStatusBars = lightIcons
			}

			val nav = fragment.navigationBarColor ?: fragment.defaultBackgroundColor
			fragment.systemBarsController.apply {
				owner = callerClass
				activity.window?.navigationBarColor = nav
			}
			val lightNavIcons = ColorUtils.calculateLuminance(nav) > 0.4f
			fragment.systemBarsController.apply {
				owner = callerClass
				barController?.isAppearanceLightNavigationBars = lightNavIcons
			}
		}
	}
}
