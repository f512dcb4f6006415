/*
 * Runs an OpenID-handle login on the IO dispatcher through loginService.store.authenticate with
 * clearOnError set. Success data goes to onLoginDataReady with false, and an error is logged as a
 * warning and passed to handleError.
 */
package login

import androidx.lifecycle.viewModelScope
import app.instance.ReaderUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import result.Result

fun BaseLoginViewModel.authenticateWithOpenIdHandle(openIdHandle: String) {
    viewModelScope.launch(Dispatchers.IO) {
        val loading = isLoading
        try {
            // postValue is used because this coroutine runs off the main thread.
            loading.postValue(true)
            val result = loginService.store.authenticate(clearOnError = true) { authenticateWithOpenIdHandle(openIdHandle) }
            if (result is Result.Success) {
                onLoginDataReady(result.data, false)
            }
            if (result is Result.Error) {
                val error = result.error
                ReaderUtils.logWarning(this) { "OpenID auth: $error" }
                handleError(error)
            }
        } finally {
            // The loading state is reset whether the login succeeded, failed or threw.
            loading.postValue(false)
        }
    }
}
