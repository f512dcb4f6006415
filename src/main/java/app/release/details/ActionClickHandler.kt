package app.release.details

import android.view.View

/**
 * Click handler on the release's detail screen that asks the view model to show the release share
 */
internal class ActionClickHandler(private val fragment: ReleaseDetailsFragment2) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        // Only forwards the click; the clicked view is not used.
        fragment.viewModel.showReleaseShare()
    }
}
