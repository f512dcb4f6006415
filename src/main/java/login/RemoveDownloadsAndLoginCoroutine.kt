package login

import auth.AuthRepositoryImpl
import result.Result

suspend fun BaseLoginViewModel.removeDownloadsAndLoginCoroutine(loggedIn: Boolean) {
    // Downloads are removed first, so they stay deleted even if this login fails.
    downloadRepository.removeDownloads()

    when (val loginResult = (loginService.store as AuthRepositoryImpl).loginWithPendingCredentials()) {
        is Result.Success -> handleLoginNavigation(loggedIn)
        is Result.Error -> handleApiError(loginResult.error)
    }
}
