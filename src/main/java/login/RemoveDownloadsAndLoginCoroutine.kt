/*
 * Clears local downloads, completes login with pending credentials, then navigates or reports the
 * error.
 */
package login

import result.Result

suspend fun BaseLoginViewModel.removeDownloadsAndLoginCoroutine(loggedIn: Boolean) {
    downloadRepository.removeDownloads()

    // Runs only after removeDownloads returns, and passes loggedIn through unchanged.
    when (val loginResult = loginService.store.loginWithPendingCredentials()) {
        is Result.Success -> handleLoginNavigation(loggedIn)
        is Result.Error -> handleError(loginResult.error)
    }
}
