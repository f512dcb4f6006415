/*
 * Runs an account-linking screen that moves the user through email entry, an email-sent
 * confirmation, phone number entry and verification code entry. Each input view sends trimmed text
 * to the view model, and the view model's live streams control which container is visible, the
 * loading state of each button, the error shown under each field, an already-registered dialog and
 * generic errors. The dialog and the fragment result listener share
 * ACCOUNT_ALREADY_REGISTERED_KEY, so the dialog's positive button is what closes the screen.
 */
package account.verification

import android.os.Bundle
import androidx.core.view.doOnLayout
import errors.ViewError
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import app.presentation.fragment.getAvailableHeight
import app.presentation.fragment.hideKeyboard
import app.validation.EmailValidator
import app.viewbinding.fragmentViewBinding
import arguments.putArguments as withArgs
import no.rensavo.databinding.FragmentAccountLinkingBinding
import app.actiondialog.ActionDialogFragment
import app.actiondialog.ActionDialogParams
import app.content3.AuthEvent as AccountLinkingStep
import state2.ValidationError
import state2.NavContainerState as ValidationFailure
import validation.ValidationError as VerificationCodeError
import no.rensavo.presentation.common.view.setOnEditorAction
import no.rensavo.presentation.elvitec.account.AccountLinkingViewModel
import app.lifecycle.observeInLifecycle
import ro.echo.R
import ui.layout.insets.applyBottomInsetsPadding
import view.clicks.hide
import view.clicks.setOnDebouncedClick
import view.clicks.setOnTextChanged
import view.clicks.setVisibleIf
import view.clicks.textOf

class AccountLinkingFragment : AccountLinkingFragmentBase() {

    internal val viewModel: AccountLinkingViewModel by viewModels()
    private val binding: FragmentAccountLinkingBinding by fragmentViewBinding(FragmentAccountLinkingBinding::bind)

    override fun onPostViewSetup() {

        // Matches the request key given to the dialog's params. The cast assumes the result bundle
        // holds a ButtonAction under "button_action". closeScreen runs only through
        // applyPositiveArgs.
        setFragmentResultListener(ACCOUNT_ALREADY_REGISTERED_KEY) { _, result ->
            (result.get("button_action") as ActionDialogFragment.ButtonAction)
                .applyPositiveArgs(this::closeScreen)
        }
    }

    override fun initViews() = with(binding) {
        btClose.setOnClickListener { closeScreen() }
        // The submit buttons use debounced clicks, which keeps a rapid double tap from firing a
        // second request. Close uses a plain listener.
        btSubmitPhoneNumber.setOnDebouncedClick { submitPhoneNumber() }
        btSubmitVerificationCode.setOnDebouncedClick { submitVerificationCode() }
        btSendEmail.setOnDebouncedClick { sendEmail() }

        // Editing a field clears the error that handleValidationFailure placed on it, so a stale
        // message goes away as soon as the user types.
        etPhoneNumber.setOnTextChanged { tilPhoneNumber.error = null }
        etPhoneNumber.setOnEditorAction { submitPhoneNumber() }

        etVerificationCode.setOnTextChanged { tilVerificationCode.error = null }
        etVerificationCode.setOnEditorAction { submitVerificationCode() }

        etEmail.setOnTextChanged { tilEmail.error = null }
        etEmail.setOnEditorAction { sendEmail() }

        // Runs once the root has been laid out, so the padding is computed from the available
        // height of a measured view.
        root.doOnLayout { applyBottomInsetsPadding(getAvailableHeight(), it) }
    }

    /**
     * Every stream is observed through observeInLifecycle, so updates reach the views only while
     * the fragment's lifecycle allows it.
     */
    override fun initObservers() = with(viewModel) {
        observeInLifecycle(stepLive, ::handleStep)
        observeInLifecycle(phoneProgressLive, ::bindPhoneNumberProgress)
        observeInLifecycle(codeProgressLive, ::bindVerificationCodeProgress)
        observeInLifecycle(emailProgressLive, ::bindSendEmailProgress)
        observeInLifecycle(validationFailureLive, ::handleValidationFailure)
        observeInLifecycle(accountRegisteredLive) { showAccountRegistered() }
        observeInLifecycle(resultLiveData, ::handleErrorEvent)
    }

    private fun submitPhoneNumber() = with(binding) {
        // The full number is the field's prefix text followed by the typed digits. For example,
        // prefix "+47" and input "12345678" give "+4712345678". trim removes only outer
        // whitespace.
        viewModel.requestCode((tilPhoneNumber.prefixText.toString() +
                etPhoneNumber.textOf()).trim())
    }

    private fun submitVerificationCode() = with(binding) {
        viewModel.validateCode(etVerificationCode.textOf().trim())
    }

    private fun sendEmail() = with(binding) {
        viewModel.sendEmail(etEmail.textOf().trim())
    }

    /**
     * Each branch shows exactly one of the four containers and hides the other three, so the
     * screen never shows two stages at once.
     */
    private fun handleStep(step: AccountLinkingStep) = with(binding) {
        when (step) {
            is AccountLinkingStep.Reset -> {
                etEmail.requestFocus()
                containerVerificationCode.hide()
                containerPhoneNumber.hide()
                containerEmailSent.hide()
                containerEmail.setVisibleIf(true)
            }

            is AccountLinkingStep.EmailSent -> {
                hideKeyboard()
                tvEmailSentMessage.text = getString(R.string.tv_link_account_email_sent_message, step.email)
                containerEmailSent.setVisibleIf(true)
                // No branch in this method makes the title visible again once it has been hidden.
                tvCreateAccountTitle.hide()
                containerPhoneNumber.hide()
                containerVerificationCode.hide()
                containerEmail.hide()
            }

            is AccountLinkingStep.Finished -> {
                // This step returns the user to phone number entry and moves focus there.
                etPhoneNumber.requestFocus()
                containerPhoneNumber.setVisibleIf(true)
                containerVerificationCode.hide()
                containerEmail.hide()
                containerEmailSent.hide()
            }

            is AccountLinkingStep.VerificationCode -> {
                etVerificationCode.requestFocus()
                // The subtitle includes the number carried by the step, so the user can see where
                // the code was sent.
                tvEnterVerificationCode.text = getString(R.string.tv_link_account_verification_code_subtitle, step.msisdn)
                containerVerificationCode.setVisibleIf(true)
                containerPhoneNumber.hide()
                containerEmail.hide()
                containerEmailSent.hide()
            }
        }
    }

    /**
     * Each request stream drives only its own button, so a loading phone request leaves the other
     * buttons unchanged.
     */
    private fun bindPhoneNumberProgress(isLoading: Boolean) {
        binding.btSubmitPhoneNumber.setLoadingState(isLoading)
    }

    private fun bindVerificationCodeProgress(isLoading: Boolean) {
        binding.btSubmitVerificationCode.setLoadingState(isLoading)
    }

    private fun bindSendEmailProgress(isLoading: Boolean) {
        binding.btSendEmail.setLoadingState(isLoading)
    }

    /**
     * Each failure kind sets an error on the field it belongs to. Email has separate messages for
     * empty input and for bad format.
     */
    private fun handleValidationFailure(failure: ValidationFailure) {
        when (failure) {
            is ValidationError.PhoneNumber -> {
                binding.tilPhoneNumber.error = getString(R.string.et_link_account_phone_number_validation_error)
            }
            is VerificationCodeError -> {
                binding.tilVerificationCode.error = getString(R.string.et_link_account_code_validation_error)
            }
            is EmailValidator.ValidationResult.EmptyResult -> {
                binding.tilEmail.error = getString(R.string.et_link_account_email_empty_validation_error)
            }
            is EmailValidator.ValidationResult.InvalidFormatResult -> {
                binding.tilEmail.error = getString(R.string.et_link_account_email_invalid_validation_error)
            }
        }
    }

    private fun showAccountRegistered()  {
        val context = requireContext()
        // The arguments are positional. The key serves as the dialog's result request key and,
        // below, as its fragment tag.
        val params = ActionDialogParams(
            ACCOUNT_ALREADY_REGISTERED_KEY,
            context.getString(R.string.tv_warning_title),
            context.getString(R.string.et_link_account_account_already_registered),
            context.getText(R.string.bt_sign_in),
            null,
            null,
            true,
            null
        )
        val dialog = ActionDialogFragment()
        dialog.withArgs("params" to params)
        // The dialog is shown on childFragmentManager, the same manager whose results the listener
        // in onPostViewSetup receives.
        dialog.show(childFragmentManager, ACCOUNT_ALREADY_REGISTERED_KEY)
    }

    /** Leaves the linking screen; the dialog's positive action passes its arguments, unused. */
    private fun closeScreen(args: Bundle? = null) {
        // Navigation goes through the view model's router rather than the fragment manager.
        viewModel.router.navigateBack()
    }

    /**
     * The base class's showViewError displays the error.
     */
    private fun handleErrorEvent(error: ViewError) = showViewError(error)

    companion object {
        private const val ACCOUNT_ALREADY_REGISTERED_KEY = "account_already_registered"
    }
}
