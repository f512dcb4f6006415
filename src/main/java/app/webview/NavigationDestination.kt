package app.webview

import no.rensavo.domain.model.Isbn

/**
 * Destinations that navigation inside the web view can be bridged to.
 */
sealed interface NavigationDestination {
    /**
     * Identified by ISBN, which is later resolved to a release ID.
     */
    data class Release(val isbn: Isbn) : NavigationDestination
}
