/*
 * Positive-button handler for the change-user dialog: reads the guest flag, false when args or the
 * key are absent, and starts removeDownloadsAndLoginCoroutine through launchIfNotActive.
 */
package login

import android.os.Bundle

class ChangeUserResultHandler(private val fragment: BaseLoginFragment) : (Bundle?) -> Unit {
    override fun invoke(cargs: Bundle?) {
        val loginViewModel = fragment.loginViewModel
        val guestLogin = cargs?.getBoolean("guest_login") ?: false
        loginViewModel.launchIfNotActive(loginViewModel.events) {
            loginViewModel.removeDownloadsAndLoginCoroutine(guestLogin)
        }
    }
}
