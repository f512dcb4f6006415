/*
 * Click listener that ignores the clicked view and opens the release-action destination through
 * the view model's navigator.
 */
package mybooks

import android.view.View
import app.navigation5.NavigationFactory

class ReleaseActionClickHandler(private val fragment:MyBooksExpandedFragment): (View) -> Unit {
    override fun invoke(view: View) {

        fragment.viewModel.navigator.navigate(NavigationFactory.forReleaseAction())
    }
}
