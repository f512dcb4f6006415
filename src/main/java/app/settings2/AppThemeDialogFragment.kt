/*
 * Builds a three-button theme picker: each button sends its AppTheme under the "app_theme" key as
 * a fragment result keyed by TAG, then dismisses the dialog.
 */
package app.settings2

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.model.AppTheme
import app.viewbinding.fragmentViewBinding
import no.rensavo.databinding.DialogFragmentAppThemeSelectionBinding
import ro.echo.R

/**
 * Dialog that lets the user pick the app theme.
 *
 * On selection, it returns the selected theme in a result bundle.
 */
internal class AppThemeDialogFragment : LegacyAuthMigrationAgent() {
    override val layoutRes: Int = R.layout.dialog_fragment_app_theme_selection
    /**
     * The view is bound lazily through AppThemeViewBinder, so the buttons are reached only through
     * this binding.
     */
    private val binding by fragmentViewBinding(AppThemeViewBinder)

    override fun setupClickListeners() {
        binding.btAppThemeAuto.setOnClickListener { sendThemeResult(AppTheme.AUTO) }
        binding.btAppThemeLight.setOnClickListener { sendThemeResult(AppTheme.LIGHT) }
        binding.btAppThemeDark.setOnClickListener { sendThemeResult(AppTheme.DARK) }
    }

    fun sendThemeResult(appTheme: AppTheme) {
        val result = bundleOf("app_theme" to appTheme)
        // The result is set before dismiss(), and a listener receives it only if it registered
        // with TAG as the request key.
        setFragmentResult(TAG, result)
        dismiss()
    }

    private object AppThemeViewBinder : (View) -> DialogFragmentAppThemeSelectionBinding {
        override fun invoke(p1: View): DialogFragmentAppThemeSelectionBinding {
            return DialogFragmentAppThemeSelectionBinding.bind(p1)
        }
    }

    companion object {
        /**
         * The fully qualified class name doubles as the dialog tag and the fragment result key.
         */
        val TAG: String = AppThemeDialogFragment::class.java.name
    }
}
