/*
 * Web sign-in state: reads the required redirect pattern from the saved arguments and, on
 * creation, clears all WebView cookies and builds a URL predicate for itself.
 */
package no.rensavo.presentation.auth

import android.webkit.CookieManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import login.UrlContainsPredicate
import app.navigation3.HomeNavigator
import app.viewmodel.base.BaseViewModel

class WebAuthViewModel(
    router: HomeNavigator, state: SavedStateHandle
) : BaseViewModel() {

    /**
     * The cast throws if the stored argument is not a String.
     */
    internal val redirectPattern: String = state.requireArgument("redirect_pattern") as String

    init {
        val predicate: MutableLiveData<UrlContainsPredicate> = MutableLiveData()
        with(CookieManager.getInstance()) {
            // CookieManager clears cookies asynchronously, and a null callback asks for no
            // completion notice.
            removeAllCookies(null)
            predicate.value = UrlContainsPredicate(this@WebAuthViewModel)
        }
    }
}
