/*
 * Negative-button handler for the change-user dialog: sets the primary session query to null,
 * launched through launchIfNotActive on the view model's events.
 */
package login

import android.os.Bundle

class DismissChangeUserHandler(private val fragment: BaseLoginFragment) : (Bundle?) -> Unit {
    override fun invoke(cargs: Bundle?) {
        val loginViewModel = fragment.loginViewModel
        loginViewModel.launchIfNotActive(loginViewModel.events) {
            loginViewModel.loginService.store.sessionStore.primaryQuery().set(null)
        }
    }
}
