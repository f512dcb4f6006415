package releasegroup2

import android.view.View

/**
 * The release group toolbar's navigation button: goes back through the activity's back
 * dispatcher, so registered back callbacks run first.
 */
internal class NavigationClickListener(private val fragment: ReleaseGroupFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
