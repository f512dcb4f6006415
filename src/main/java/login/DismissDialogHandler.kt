/*
 * Cancel handler for the change-user dialog: like the negative button, it sets the primary session
 * query to null through launchIfNotActive on events.
 */
package login

import android.os.Bundle

class DismissDialogHandler(private val fragment: BaseLoginFragment) : (Bundle?) -> Unit {
    override fun invoke(cargs: Bundle?) {
        val loginViewModel = fragment.loginViewModel
        loginViewModel.launchIfNotActive(loginViewModel.events) {
            loginViewModel.loginService.store.sessionStore.primaryQuery().set(null)
        }
    }
}
