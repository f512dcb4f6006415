package releasegroup2

import android.os.Bundle

/**
 * The positive answer of the "release group not found" dialog: there is nothing to show, so the
 * screen is left through the activity's back dispatcher.
 */
internal class EntityNotFoundHandler(private val fragment: ReleaseGroupFragment) : (Bundle?) -> Unit {
    override fun invoke(args: Bundle?) {
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
