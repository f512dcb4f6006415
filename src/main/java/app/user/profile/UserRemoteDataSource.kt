/*
 * Sends a phone number to the server in two steps: first a login with the number, then, only if
 * that succeeds, a request for a verification code. An HTTP 409 from the login becomes
 * AccountAlreadyExistsError, and any other error is passed through unchanged. Response bodies are
 * ignored.
 */
package app.user.profile

import api2.BeatApiService as ApiClient
import api2.CommonApiCallHandler
import errors.AccountAlreadyExistsError
import api.errors.HttpError
import okhttp3.ResponseBody
import no.rensavo.data.common.model.dto.MsisdnDto
import result.Result
import result.toUnitResult

class UserRemoteDataSource(
    dispatcher: CommonApiCallHandler,
    val apiClient: ApiClient
) {

    val dispatcher: CommonApiCallHandler = dispatcher

    suspend fun submitMsisdn(msisdn: String): Result<Unit> {
        val msisdnDto = MsisdnDto(msisdn)
        // The empty body handler discards the login response; only success or failure matters
        // here.
        val result = when (val response = dispatcher.performApiCall(null, { _: ResponseBody -> }) { apiClient.loginUserWithMsisdn(msisdnDto) }) {
            is Result.Success -> response
            is Result.Error -> {
                val error = response.error
                // A conflict means an account already exists for this number
                if (error is HttpError && error.responseCode == 409) {
                    Result.Error(AccountAlreadyExistsError())
                } else {
                    Result.Error(error)
                }
            }
        }
        // For example, a 409 from the login returns AccountAlreadyExistsError and the verification
        // code is never requested.
        return when (result) {
            is Result.Success<*> -> dispatcher.performApiCall(null, { _: ResponseBody -> }) { apiClient.requestVerificationCode(msisdnDto) }
            is Result.Error -> result.toUnitResult()
        }
    }

}
