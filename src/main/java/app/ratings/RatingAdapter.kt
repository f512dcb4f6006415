/*
 * Shows each Rating as a list row, and passes the page-fetch callback and item-equality check
 * unchanged to InfiniteScrollAdapter. Each row inflates item_rating into a ReleaseRatingBinding;
 * bind then fills the rating view and shows the note only when it has visible text.
 */
package app.ratings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.listing.BaseViewHolder
import app.listing.InfiniteScrollAdapter
import app.model.Rating
import app.ui.binding.ReleaseRatingBinding
import ro.echo.R
import view.clicks.setVisibleIf

class RatingAdapter(
    fetchPage: (Int) -> Unit,
    diffCallback: (oldItem: Rating, newItem: Rating) -> Boolean
) : InfiniteScrollAdapter<Rating, RatingAdapter.RatingViewHolder>(fetchPage, diffCallback) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RatingViewHolder {
        val binding = ReleaseRatingBinding.bind(
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_rating, parent, false)
        )
        return RatingViewHolder(binding)
    }

    inner class RatingViewHolder(
        val binding: ReleaseRatingBinding
    ) : BaseViewHolder<Rating>(binding) {

        override fun bind(rating: Rating) {
            // Value
            binding.ratingView.setRating(rating.value)

            // Note
            val ratingNote = rating.note
            binding.ratingNoteText.apply {
                // A null, empty or whitespace-only note hides the text view, but the text is still
                // assigned, so a reused row never keeps an earlier note.
                val hasRatingNote = ratingNote.isNullOrBlank().not()
                setVisibleIf(hasRatingNote)
                text = ratingNote
            }
        }
    }
}
