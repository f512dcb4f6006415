package app.release.details

import android.view.View

/**
 * Click handler on the release's detail screen that asks the view model to show the release share
 */
internal class PlaybackClickHandler(private val fragment: ReleaseDetailsFragment2) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        // The clicked view is ignored; only the view model is called.
        fragment.viewModel.showReleaseShare()
    }
}
