/*
 * Submits an entered verification code. It posts loading, turns an empty code into an Input.Empty
 * validation error, reads the msisdn from the view model's saved state, then authenticates with
 * the msisdn and code through the auth interactor's store. A success result sends AuthEvent.Reset,
 * and an error result goes to handleError. Loading is posted false in a finally block, so it is
 * cleared even if a step throws.
 */
package account.verification

import app.content3.AuthEvent
import app.model.AuthResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.logError
import no.rensavo.presentation.elvitec.account.AccountLinkingViewModel
import validation.ValidationError
import validation.ValidationResult

internal class SubmitVerificationCodeCoroutine(
    private val viewModel: AccountLinkingViewModel,
    private val code: String,
) {

    /**
     * Message supplier passed to logError when no msisdn is saved.
     */
    object NullMsisdnMessage : (() -> String) {
        override fun invoke(): String = "Unable to authenticate user with msisdn: msisdn is null"
    }

    class MsisdnLookup(private val viewModel: AccountLinkingViewModel) : (() -> String?) {
        override fun invoke(): String? = viewModel.savedStateHandle["msisdn"]
    }

    suspend fun run(scope: CoroutineScope) {

        val loading = viewModel.loading
        try {
            loading.postValue(true)

            val validatedCode =
                if (code.isNotEmpty()) ValidationResult.Valid else ValidationResult.Error(ValidationError.Input.Empty)

            if (validatedCode is ValidationResult.Valid) {

                // Saved state is read on the main dispatcher; a missing "msisdn" key yields null,
                // which is only logged.
                val msisdn: String? = withContext(Dispatchers.Main) {
                    MsisdnLookup(viewModel)()
                }

                if (msisdn == null) {

                    scope.logError(NullMsisdnMessage)

                } else {

                    val result =
                        viewModel.authInteractor.store.authenticate(
                            clearOnError = true,
                            block = { authenticateWithMsisdn(msisdn, code) }
                        )

                    if (result is result.Result.Success) {
                        val authResult: AuthResult = result.data
                        viewModel.sendAuthEvent(AuthEvent.Reset)
                    }

                    if (result is result.Result.Error) {
                        val exception = result.error
                        viewModel.handleError(exception)
                    }
                }
            }

            // Only an empty code reaches this branch, and that code is never sent for
            // authentication.
            if (validatedCode is ValidationResult.Error) {
                val errorEvent = validatedCode.error
                viewModel.validationError.postValue(errorEvent)
            }

        } finally {
            loading.postValue(false)
        }
    }
}
