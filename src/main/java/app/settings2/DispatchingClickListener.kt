package app.settings2

import android.view.View
import app.presentation.fragment.BaseFragment
import app.profile.edit.EditProfileFragment

/**
 * [View.OnClickListener] that calls the fragment's view model to redirect the user when the item
 * that the listener is bound to is clicked. [actionId] 0 is used for [SettingsFragment], any other
 * value for [EditProfileFragment].
 */
internal class DispatchingClickListener(
    private val target: BaseFragment,
    private val actionId: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The cast must match actionId. 0 needs a SettingsFragment target, any other value an
        // EditProfileFragment, or onClick throws ClassCastException.
        when (actionId) {
            0 -> (target as SettingsFragment).viewModel.router.navigateBack()
            else -> (target as EditProfileFragment).viewModel.close()
        }
    }
}
