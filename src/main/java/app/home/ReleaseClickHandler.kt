/*
 * Handles a view click by asking the fragment's view-model router to navigate to the release
 * screen for the bound bundle's release id.
 */
package app.home

import android.view.View
import app.model.ReleaseBundle
import app.navigation5.LazyScreenFactory
import app.release.ReleaseDirection

internal class ReleaseClickHandler(
    private val fragment: HomeFragment,
    private val releaseHolder: ReleaseBundle,
) : (View) -> Unit {
    override fun invoke(v: View) {
        fragment.viewModel.router.navigate(
            LazyScreenFactory(factoryCreator = ReleaseDirection(releaseHolder.release.id, null))
        )
    }
}
