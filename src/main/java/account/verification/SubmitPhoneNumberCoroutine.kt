/*
 * Validates a phone number, submits it and reports the outcome, with phoneNumberLoading true for
 * the duration. Any '+' is stripped before validation and submission. On success the number is
 * stored in the saved state under "msisdn" and a VerificationCode event follows; an
 * AccountAlreadyExistsError sets accountAlreadyExists, and other errors go to handleError.
 */
package account.verification

import app.livedata.postUnit
import errors.AccountAlreadyExistsError
import no.rensavo.presentation.elvitec.account.AccountLinkingViewModel
import app.content3.AuthEvent
import result.Result as ResultOutcome
import state2.Result as StateResult
import state2.ValidationError

suspend fun AccountLinkingViewModel.submitPhoneNumber(submitPhoneNumber: String) {
    val loading = phoneNumberLoading
    try {
        loading.postValue(true)

        // Removes every '+', not only a leading one, so "+4712345678" becomes "4712345678", which
        // has ten characters and passes.
        val cleanPhoneNumber = submitPhoneNumber.replace("+", "")

        // A phone number must be non-blank and exactly 10 characters long once '+' is removed.
        val validationResult = when {
            cleanPhoneNumber.isBlank() -> StateResult.Failure(ValidationError.PhoneNumber.Empty)
            cleanPhoneNumber.length != 10 -> StateResult.Failure(ValidationError.PhoneNumber.InvalidLength)
            else -> StateResult.Success
        }

        when (validationResult) {
            is StateResult.Success -> {
                when (val submitPhoneNumberResult = accountRepository.authRepository.submitPhoneNumber(cleanPhoneNumber)) {
                    is ResultOutcome.Success -> {
                        // The saved state is written on the main thread, unlike the postValue
                        // calls. The stored value is the cleaned number, while the following event
                        // carries the original input with '+' kept.
                        runOnMainThread { savedStateHandle.set(
                            "msisdn",
                            cleanPhoneNumber
                        ) }
                        emitEvent(AuthEvent.VerificationCode(submitPhoneNumber))
                    }

                    is ResultOutcome.Error -> when (submitPhoneNumberResult.error) {
                        is AccountAlreadyExistsError -> {
                            accountAlreadyExists.postUnit()
                        }
                        else -> {
                            handleError(submitPhoneNumberResult.error)
                        }
                    }
                }
            }
            is StateResult.Failure -> {
                validationError.postValue(validationResult.error)
            }
        }
    } finally {
        loading.postValue(false)
    }
}
