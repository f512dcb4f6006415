/*
 * Builds the login screen: it underlines marked parts of the registration text, opens the
 * registration URL in a browser on tap, wires the email and password fields to submission, and
 * applies window insets and banner scaling. submitLogin validates the email and then the password,
 * and writes each failure into the view model's loginResult and webAuthResult. Only when both
 * checks pass does it launch the credential login on the IO dispatcher. initObservers binds those
 * two values to the text input layouts' error messages, so a null value clears its message. Typing
 * into a field that shows an error resets that field's value.
 */
package login

import android.content.Intent
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.CharacterStyle
import android.text.style.UnderlineSpan
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import ui.layout.insets.applyBottomInsetsPadding
import ui.layout.insets.applyCombinedInsetsPadding
import app.presentation.fragment.hideKeyboard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.lifecycle.observeInLifecycle
import app.navigation5.NavigationFactory
import no.rensavo.databinding.FragmentLoginBinding
import no.rensavo.presentation.auth.LoginViewModel
import app.validation.EmailValidator
import app.validation.EmailValidator.ValidationResult as EmailValidationFailure
import no.rensavo.presentation.auth.validator.PasswordValidator.PasswordValidationFailure
import no.rensavo.presentation.common.view.onEditorAction
import state2.Result as Outcome
import app.resources2.getScreenWidth
import ro.echo.R
import app.viewbinding.fragmentViewBinding
import view.clicks.setOnDebouncedClick
import view.clicks.setOnTextChanged
import view.clicks.textOf

class LoginFragment : BaseLoginFragment2() {

    private val binding2 by fragmentViewBinding(FragmentLoginBinding::bind)

    private val viewModel: LoginViewModel by viewModels()

    /**
     * Hands the base class the same view model instance this fragment uses.
     */
    override val loginViewModel: LoginViewModel
        get() = viewModel

    override fun initViews() {
        with(binding2) {
            // Underlines every part of the text enclosed in ## markers and drops the markers
            var registrationText: CharSequence = getString(R.string.tv_registration)
            val underline: CharacterStyle = UnderlineSpan()
            // indexOf gives -1 when no marker exists, so start becomes 1 and the loop stops
            // because end is then -1; for "Join ##here## now" start is 7 and end is 11.
            var start = registrationText.indexOf("##") + 2
            var end = registrationText.indexOf("##", start)
            while (start > -1 && end > -1) {
                val builder = SpannableStringBuilder(registrationText)
                // wrap gives each range its own span object, since setting the same span instance
                // again would move it instead of adding a second underline.
                builder.setSpan(CharacterStyle.wrap(underline), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The closing marker is deleted before the opening one so start and end still
                // point at the right places; removing the opening pair then shifts the span left
                // by two, from 7..11 to 5..9, still covering "here".
                builder.delete(end, end + 2)
                builder.delete(start - 2, start)
                start = builder.indexOf("##") + 2
                end = builder.indexOf("##", start)
                registrationText = builder
            }
            tvRegistration.text = registrationText

            tvRegistration.setOnDebouncedClick {
                // ACTION_VIEW with the URL and a browsable category lets a browser open the
                // registration page, and the new-task flag starts it outside this task.
                val forIntent = NavigationFactory.forIntent(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.tv_registration_url))).apply {
                    addCategory(Intent.CATEGORY_BROWSABLE)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                })

                viewModel.router2.navigate(forIntent)
            }

            btLogin.setOnDebouncedClick {
                submitLogin()
            }

            etEmail.setOnTextChanged {
                // The value is reset only while an error is shown, so the observer removes the
                // message as soon as the user edits the field.
                if (binding2.tilEmail.error != null) {
                    viewModel.loginResult.value = null
                }
            }

            etPassword.onEditorAction {
                submitLogin()
            }

            etPassword.setOnTextChanged {
                if (tilPassword.error != null) {
                    viewModel.webAuthResult.value = null
                }
            }

            rootContainer.applyCombinedInsetsPadding()
            containerLoginContent?.applyBottomInsetsPadding(0)
            ivLoginBottomBanner?.let {
                val matrix = it.imageMatrix
                // Scales the banner so its intrinsic width fills the screen: a 540 px drawable on
                // a 1080 px screen gets scale 2 on both axes, keeping its proportions.
                val scale = it.context.getScreenWidth().toFloat() / it.drawable.intrinsicWidth.toFloat()
                matrix.postScale(scale, scale)
                it.imageMatrix = matrix
            }
        }
    }

    override fun initObservers() {
        super.initObservers()
        observeInLifecycle(viewModel.loginResult, ::bindEmailValidationError)
        observeInLifecycle(viewModel.webAuthResult, ::bindPasswordValidationError)
    }

    private fun bindEmailValidationError(failure: EmailValidationFailure?) {
        binding2.tilEmail.error = when (failure) {
            EmailValidationFailure.EmptyResult.instance -> getString(R.string.msg_error_username_empty)
            EmailValidationFailure.InvalidFormatResult.instance -> getString(R.string.msg_error_username_invalid)
            else -> null
        }
    }

    private fun bindPasswordValidationError(failure: PasswordValidationFailure?) {
        binding2.tilPassword.error = when (failure) {
            PasswordValidationFailure.Empty -> getString(R.string.msg_error_password_empty)
            else -> null
        }
    }

    override fun bindLoginProgress(isLoading: Boolean) {
        binding2.btLogin.loadingState = isLoading
    }

    private fun submitLogin() {
        val login = binding2.etEmail.textOf()
        val password = binding2.etPassword.textOf()

        val validation = EmailValidator.validate(login)
        // A failure is stored so bindEmailValidationError shows its message, and success stores
        // null, which clears the error.
        viewModel.loginResult.value = when (validation) {
            is Outcome.Failure -> validation.error as EmailValidationFailure
            else -> null
        }

        // The password is checked only after the email is valid, so an invalid email leaves
        // webAuthResult unchanged.
        if (validation is Outcome.Success) {
            val webAuth = if (password.isBlank()) {
                Outcome.Failure(PasswordValidationFailure.Empty)
            } else {
                Outcome.Success
            }
            viewModel.webAuthResult.value = when (webAuth) {
                is Outcome.Failure -> webAuth.error
                else -> null
            }

            if (webAuth is Outcome.Success) {
                // The launch runs in viewModelScope on IO, which ties the login work to the view
                // model rather than to this fragment's view.
                viewModel.viewModelScope.launch(Dispatchers.IO, block = viewModel.loginWithCredentialsCoroutine(login, password))
            }
        }

        // This runs on every submit, whether or not validation passed.
        hideKeyboard()
    }

    companion object
}
