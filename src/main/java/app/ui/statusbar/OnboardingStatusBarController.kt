package app.ui.statusbar

import android.app.Activity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * The activity's system bars. A screen that recolours them records itself as owner and keeps the
 * colours it replaced in colors, so that it can put them back (BaseFragment.restoreSystemBarsIfOwner).
 */
class OnboardingStatusBarController(val activity: Activity) {

    /** Class name of the fragment that last configured the bars, or null. */
    var owner: String? = null

    /** The colours to restore. */
    var colors: SystemBarColors = currentColors()

    val barController: WindowInsetsControllerCompat?
        get() = activity.window?.let { WindowCompat.getInsetsController(it, it.decorView) }

    private fun currentColors(): SystemBarColors {
        val window = activity.window
        val insets = barController
        return SystemBarColors(
            statusBarColor = window?.statusBarColor ?: 0,
            statusBarLight = insets?.isAppearanceLightStatusBars ?: false,
            navigationBarColor = window?.navigationBarColor ?: 0,
            navigationBarLight = insets?.isAppearanceLightNavigationBars ?: false
        )
    }

    data class SystemBarColors(
        val statusBarColor: Int,
        val statusBarLight: Boolean,
        val navigationBarColor: Int,
        val navigationBarLight: Boolean
    )
}
