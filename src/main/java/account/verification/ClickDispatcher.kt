/*
 * Routes a click to one of two fragment actions, chosen by an integer code that is fixed at
 * construction.
 */
package account.verification

import android.view.View
import androidx.fragment.app.Fragment
import app.model.AppTheme
import app.presentation.fragment.hideKeyboard
import app.settings2.AppThemeDialogFragment

/**
 * Click listener shared by two screens; [kind] selects which action runs on [target].
 */
class ClickDispatcher(private val kind: Int, private val target: Fragment) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Kind 0 needs an AccountLinkingFragment and any other kind needs an
            // AppThemeDialogFragment; a mismatched target fails its cast only when clicked.
            0 -> (target as AccountLinkingFragment).run {
                hideKeyboard()
                viewModel.phoneNumber.requestFocus()
            }
            else -> (target as AppThemeDialogFragment).sendThemeResult(AppTheme.AUTO)
        }
    }
}
