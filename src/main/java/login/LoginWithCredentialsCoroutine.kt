/*
 * Builds a coroutine body that logs in with email and password and routes the result to
 * onLoginDataReady, errorEvents or handleError. The loading flag is raised for the whole attempt.
 */
package login

import app.instance.ReaderUtils
import app.livedata.postUnit
import errors.UnauthorisedError
import kotlinx.coroutines.CoroutineScope
import result.Result

fun BaseLoginViewModel.loginWithCredentialsCoroutine(email: String, password: String): suspend CoroutineScope.() -> Unit = {
    try {
        isLoading.postValue(true)
        when (val result = loginService.login(email, password)) {
            is Result.Success -> onLoginDataReady(result.data, rememberMe = false)
            is Result.Error -> {
                ReaderUtils.logError(this) { "Auth error: ${result.error}" }
                // Unauthorised errors only fire errorEvents; every other error goes to the base
                // handleError.
                if (result.error is UnauthorisedError) {
                    errorEvents.postUnit()
                } else {
                    handleError(result.error)
                }
            }
        }
    } finally {
        // Runs on success, error, exception or cancellation, so the flag never stays true.
        isLoading.postValue(false)
    }
}
