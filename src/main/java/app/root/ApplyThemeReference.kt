/*
 * Applies the chosen AppTheme as AppCompat's process-wide default night mode.
 */
package app.root

import androidx.appcompat.app.AppCompatDelegate
import app.model.AppTheme
import no.rensavo.presentation.RootActivity

class ApplyThemeReference(private val receiver: RootActivity) : (AppTheme) -> Unit {
    override fun invoke(p1: AppTheme) {
        val theme = p1
        // LIGHT gives 1, which is never night, and DARK gives 2, which is always night. Any other
        // theme gets -1, which follows the system setting.
        val nightMode = when (theme) {
            AppTheme.LIGHT -> 1
            AppTheme.DARK -> 2
            else -> -1
        }
        AppCompatDelegate.setDefaultNightMode(nightMode)
    }
}
