/*
 * Shared login screen that ties a LoginViewModel to dialogs and fragment results. Its observers
 * bind loading progress and show view errors. A login success opens a change-user confirmation
 * carrying the guest flag, and any error event opens an invalid-credentials dialog. In
 * onPostViewSetup, the change-user dialog's button result goes to the positive, negative and
 * cancel handlers, and a WebAuthFragment result starts OpenID authentication. Subclasses supply
 * loginViewModel and may override bindLoginProgress.
 */
package login

import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import app.actiondialog.ActionDialogFragment
import app.actiondialog.ActionDialogParams
import app.lifecycle.observeInLifecycle
import app.presentation.fragment.BaseFragment
import no.rensavo.presentation.auth.LoginViewModel
import ro.echo.R

abstract class BaseLoginFragment(@LayoutRes layoutId: Int) : BaseFragment(layoutId) {
    override fun onPostViewSetup() {
        // This key is the same string the change-user dialog is shown with below, which is how its
        // result returns here.
        setFragmentResultListener("change_user_dialog") { _, result ->
            (result.get("button_action") as ActionDialogFragment.ButtonAction).apply {
                applyPositiveArgs(ChangeUserResultHandler(this@BaseLoginFragment))
                applyNegativeArgs(DismissChangeUserHandler(this@BaseLoginFragment))
                applyCancelArgs(DismissDialogHandler(this@BaseLoginFragment))
            }
        }

        // A result without an OpenID handle is ignored.
        setFragmentResultListener("WebAuthFragment") { _, result ->
            result.getString("result_openid_handle")?.let { openIdHandle ->
                loginViewModel.authenticateWithOpenIdHandle(openIdHandle)
            }
        }
    }

    override fun initObservers() {
        observeInLifecycle(loginViewModel.isLoading) { isLoading ->
            bindLoginProgress(isLoading)
        }
        observeInLifecycle(loginViewModel.loginSuccess) { guestLogin ->
            ActionDialogFragment
                .Builder(requireContext()).apply {
                    // The guest flag rides in the dialog args and is read back by
                    // ChangeUserResultHandler, so the key names must match.
                    args = bundleOf("guest_login" to guestLogin)
                    setTitle(R.string.tv_change_user_title)
                    setMessage(R.string.tv_change_user_message)
                    setPositiveButtonText(R.string.bt_proceed)
                    setNegativeButtonText(R.string.bt_cancel)
                }.show(parentFragmentManager, "change_user_dialog")
        }

        observeInLifecycle(loginViewModel.resultLiveData) { error ->
            showViewError(error)
        }

        // The event's value is not used: every error event shows the same invalid-credentials
        // dialog.
        observeInLifecycle(loginViewModel.errorEvents) {
            val context = requireContext()
            (
                ActionDialogFragment().apply {
                    arguments = bundleOf(
                        "params" to ActionDialogParams(
                            tag = "invalid_credentials_dialog",
                            title = context.getString(R.string.tv_invalid_credentials_title),
                            message = context.getString(R.string.tv_invalid_credentials_message),
                            positiveButtonText = context.getText(R.string.bt_ok),
                            negativeButtonText = null,
                            neutralButtonText = null,
                            isCancelable = true,
                            args = null,
                        )
                    )
                }
            ).show(parentFragmentManager, "invalid_credentials_dialog")
        }
    }

    /**
     * Default is a no-op; subclasses override it to reflect the loading state.
     */
    open fun bindLoginProgress(isLoading: Boolean) {}

    abstract val loginViewModel: LoginViewModel
}
