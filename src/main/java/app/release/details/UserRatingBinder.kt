/*
 * Shows the user's own rating, or the general rating prompt when there is none, as a one-argument
 * function bound to the fragment's bindUserRating.
 */
package app.release.details

import androidx.core.view.isVisible
import app.model.Rating
import kotlin.jvm.internal.FunctionReferenceImpl

internal class UserRatingBinder(
    receiver: ReleaseDetailsFragment,
) : FunctionReferenceImpl(
    1,
    receiver,
    ReleaseDetailsFragment::class.java,
    "bindUserRating",
    "bindUserRating(Lno/rensavo/core/common/model/Rating;)V",
    0
),
    (Rating?) -> Any? {
    override fun invoke(rating: Rating?) {
        val fragment = this.receiver as ReleaseDetailsFragment
        val binding = fragment.binding
        // With a rating, the user rating view is shown and the general rating hidden. The stars
        // are set from the value, and the note is shown only when it is not blank.
        if (rating != null) {
            fragment.setUserRatingVisible(true)
            fragment.setRatingVisible(false)

            binding.userRatingView.setRating(rating.value.toFloat())

            binding.ratingNoteView.text = rating.note
            // A null or whitespace-only note hides the note view, even though its text was just
            // assigned.
            binding.ratingNoteView.isVisible = !rating.note.isNullOrBlank()
        } else {
            // Without a rating, only the visibility is swapped. The user rating view and the note
            // keep their previous contents.
            fragment.setRatingVisible(true)
            fragment.setUserRatingVisible(false)
        }
    }
}
