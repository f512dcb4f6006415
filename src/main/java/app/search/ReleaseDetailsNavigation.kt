/*
 * Opens the release screen for the given release id through the search fragment's view model
 * router.
 */
package app.search

import app.navigation5.NavigationFactory

internal class ReleaseDetailsNavigation(private val receiver: SearchFragment) : (String) -> Unit {

    override fun invoke(element: String) {
        receiver.viewModel.router.navigate(
            NavigationFactory.forReleaseId(element)
        )
    }
}
