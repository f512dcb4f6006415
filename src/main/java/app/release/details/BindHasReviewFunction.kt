/*
 * Callable reference to the fragment's bindHasReview method, which switches the vote count and
 * rating between clickable and plain. With true it puts a right-arrow drawable on tvTotalVotes and
 * attaches debounced click handlers built from the fragment to both views; with false it removes
 * the drawable and clears both click listeners.
 */
package app.release.details

import kotlin.jvm.internal.FunctionReference
import ro.echo.R
import view.clicks.setOnDebouncedClick

/**
* invoke(flag: Boolean),
* from ReleaseDetailsFragment2
*/
class BindHasReviewFunction(receiver: Any?) : FunctionReference(
    /* arity = */ 1,
    /* receiver = */ receiver,
    /* owner = */ ReleaseDetailsFragment2::class.java,
    /* name = */ "bindHasReview",
    /* signature = */ "bindHasReview(Z)V",
    /* flags = */ 0
), (Boolean) -> Any? {
    override fun invoke(p1: Boolean) {
        val self = receiver as ReleaseDetailsFragment2
        val flag = p1

        with(self.binding) {
            when (flag) {
                true -> {
                    // The arguments are left, top, right and bottom drawable resource ids, so only
                    // the right side gets the arrow; 0 means no drawable.
                    tvTotalVotes.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_right, 0)

                    tvTotalVotes.setOnDebouncedClick(ActionClickHandler(self))
                    ratingView.setOnDebouncedClick(PlaybackClickHandler(self))
                }
                else -> {
                    // All four zeros remove every compound drawable, including the arrow set in
                    // the true branch.
                    tvTotalVotes.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

                    // Passing null clears the view's click listener.
                    tvTotalVotes.setOnClickListener(null)
                    ratingView.setOnClickListener(null)
                }
            }
        }

        return
    }
}
