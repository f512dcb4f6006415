/*
 * Validates an email address and, if it is valid, submits it through the repository. Success emits
 * an EmailSent event, and failures go to handleError or validationError; emailLoading is true for
 * the whole call.
 */
package account.verification

import app.content3.AuthEvent
import app.validation.EmailValidator
import no.rensavo.presentation.elvitec.account.AccountLinkingViewModel
import result.Result as ResultOutcome
import state2.Result as StateResult

suspend fun AccountLinkingViewModel.sendVerificationEmail(email: String) {
    val loading = emailLoading
    try {
        loading.postValue(true)
        val validationResult = EmailValidator.validate(email)
        when (validationResult) {
            is StateResult.Success -> {
                val submitEmail = accountRepository.submitEmail(email)
                when (submitEmail) {
                    is ResultOutcome.Success -> emitEvent(AuthEvent.EmailSent(email))
                    is ResultOutcome.Error -> handleError(submitEmail.error)
                }
            }
            is StateResult.Failure -> validationError.postValue(validationResult.error)
        }
    } finally {
        // Runs even when validation or submission throws, so the loading flag is always reset to
        // false.
        loading.postValue(false)
    }
}
