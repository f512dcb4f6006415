/*
 * A Runnable that, when run, hands the fragment a ScrollToPositionAction built from the stored
 * fragment, RecyclerView and position.
 */
package app.release.finish

import androidx.recyclerview.widget.RecyclerView

class SubmitReleasesRunnable(
    private val fragment: ReleaseFinishFragment,
    private val view: RecyclerView,
    private val position:Int
) : Runnable {

    override fun run() {
        fragment.postAction(ReleaseFinishFragment.ScrollToPositionAction(fragment, view, position))
    }

}
