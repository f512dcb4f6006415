/*
 * Holds a web view screen's state: page starts as the given BookUrlPatterns and isLoading starts
 * false, while releaseInteractor and navigator return the same preferences and router instances.
 */
package no.rensavo.presentation.webview

import androidx.lifecycle.MutableLiveData
import data.ImageDao
import liveevent.LiveEvent
import app.navigation3.HomeNavigator
import app.viewmodel.base.BaseViewModel
import app.webview.BookUrlPatterns

class WebViewViewModel(
    val router: HomeNavigator,
    val preferences: ImageDao,
    bookUrlPattern: BookUrlPatterns
) : BaseViewModel() {

    val page = MutableLiveData(
        bookUrlPattern
    )

    val isLoading = MutableLiveData(
        false
    )

    val eventChannel = LiveEvent<Unit>(0)

    /** The release lookups, as the screen's bridged links use them. */
    val releaseInteractor: ImageDao get() = preferences

    val navigator: HomeNavigator get() = router

}
