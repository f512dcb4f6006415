/*
 * Secondary clicks do the same as action clicks: the view is ignored and the release-action screen
 * is opened.
 */
package mybooks

import android.view.View
import app.navigation5.NavigationFactory

class ReleaseSecondaryClickHandler(private val fragment:MyBooksExpandedFragment): (View) -> Unit {
    override fun invoke(view: View) {

        fragment.viewModel.navigator.navigate(NavigationFactory.forReleaseAction())
    }
}
