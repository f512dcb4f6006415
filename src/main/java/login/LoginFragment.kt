package login

import android.content.Intent
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.CharacterStyle
import android.text.style.UnderlineSpan
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import insets.applyBottomInsetsPadding
import insets.applyCombinedInsetsPadding
import keyboard.hideKeyboard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lifecycle.observeInFragmentLifecycle
import app.navigation5.NavigationFactory
import no.rensavo.databinding.FragmentLoginBinding
import no.rensavo.presentation.auth.LoginViewModel
import app.validation.EmailValidator.EmailValidationFailure
import no.rensavo.presentation.auth.validator.PasswordValidator.PasswordValidationFailure
import no.rensavo.presentation.common.view.setOnEditorAction
import app.validation.ValidationOutcomes.Outcome
import app.resources2.getScreenWidth
import ro.echo.R
import viewbinding.fragmentViewBinding
import view.clicks.setOnDebouncedClick
import views.setOnTextChanged
import views.textOf

class LoginFragment : BaseLoginFragment2() {

    private val binding2 by fragmentViewBinding(FragmentLoginBinding::bind)

    private val viewModel: LoginViewModel by viewModels()

    override val viewModel2: LoginViewModel
        get() = viewModel

    override fun initViews() {
        with(binding2) {
            // Underlines every part of the text enclosed in ## markers and drops the markers
            var registrationText: CharSequence = getString(R.string.tv_registration)
            val underline: CharacterStyle = UnderlineSpan()
            // With no marker, indexOf gives -1, so start becomes 1 and the second search then
            // finds nothing and ends the loop.
            var start = registrationText.indexOf("##") + 2
            var end = registrationText.indexOf("##", start)
            while (start > -1 && end > -1) {
                val builder = SpannableStringBuilder(registrationText)
                // wrap gives every pair its own span instance, because one span object can only be
                // attached once to a Spannable.
                builder.setSpan(CharacterStyle.wrap(underline), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The closing marker is deleted before the opening one so start still points at
                // the right place. For "Tap ##here## now", start 6 and end 10 underline "here",
                // which then sits at 4..8.
                builder.delete(end, end + 2)
                builder.delete(start - 2, start)
                start = builder.indexOf("##") + 2
                end = builder.indexOf("##", start)
                registrationText = builder
            }
            tvRegistration.text = registrationText

            tvRegistration.setOnDebouncedClick {
                // BROWSABLE and NEW_TASK open the registration URL in an external browser task.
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
                // Clearing the result only while an error is shown lets the observer remove the
                // message as soon as typing starts.
                if (binding2.tilEmail.error != null) {
                    viewModel.loginResult.value = null
                }
            }

            etPassword.setOnEditorAction {
                submitLogin()
            }

            etPassword.setOnTextChanged {
                if (tilPassword.error != null) {
                    viewModel.webAuthResult.value = null
                }
            }

            rootContainer.applyCombinedInsetsPadding()
            containerLoginContent?.let { applyBottomInsetsPadding(0, it) }
            ivLoginBottomBanner?.let {
                val matrix = it.imageMatrix
                // The banner is scaled to the full screen width. For example, a 1080 px screen and
                // a 540 px drawable give a scale of 2.0.
                val scale = getScreenWidth(it.context).toFloat() / it.drawable.intrinsicWidth.toFloat()
                matrix.postScale(scale, scale)
                it.imageMatrix = matrix
            }
        }
    }

    override fun initObservers() {
        // The base observers stay registered alongside these two.
        super.initObservers()
        observeInFragmentLifecycle(viewModel.loginResult, ::bindEmailValidationError)
        observeInFragmentLifecycle(viewModel.webAuthResult, ::bindPasswordValidationError)
    }

    private fun bindEmailValidationError(failure: EmailValidationFailure?) {
        binding2.tilEmail.error = when (failure) {
            EmailValidationFailure.Empty -> getString(R.string.msg_error_username_empty)
            EmailValidationFailure.InvalidFormat -> getString(R.string.msg_error_username_invalid)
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
        binding2.btLogin.setLoadingState(isLoading)
    }

    private fun submitLogin() {
        val login = binding2.etEmail.textOf()
        val password = binding2.etPassword.textOf()

        val validation = viewModel.emailValidator.validate(login)
        viewModel.loginResult.value = when (validation) {
            is Outcome.Failure -> validation.value
            is Outcome.Success -> null
        }

        // The password is checked only once the email passes, and the login runs only when both
        // pass.
        if (validation is Outcome.Success) {
            val webAuth = if (password.isBlank()) {
                Outcome.Failure(PasswordValidationFailure.Empty)
            } else {
                Outcome.Success
            }
            viewModel.webAuthResult.value = when (webAuth) {
                is Outcome.Failure -> webAuth.value
                is Outcome.Success -> null
            }

            if (webAuth is Outcome.Success) {
                // The login runs in viewModelScope on IO, so it is tied to the ViewModel and not
                // to this fragment's view.
                viewModel.viewModelScope.launch(Dispatchers.IO, block = LoginWithCredentialsCoroutine(viewModel, login, password))
            }
        }

        // The keyboard is hidden whether or not validation passed.
        hideKeyboard()
    }

    companion object
}
