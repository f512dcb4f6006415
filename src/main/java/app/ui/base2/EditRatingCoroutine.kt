/*
 * Runs an edit of an existing rating, then refreshes the release, with the loading flag raised for
 * the duration.
 */
package app.ui.base2

import no.rensavo.presentation.rating.RatingViewModel

internal suspend fun RatingViewModel.editRatingCoroutine(ratingId: String, rating: Int, note: String) {
    try {
        loading.postValue(true)
        dependencies.editRating(
            ratingId = ratingId,
            rating = rating,
            note = note,
            releaseId = releaseId
        )
        fetchReleaseCoroutine()
    } finally {
        // Runs in finally, so loading clears even when editRating or the refresh throws or is
        // cancelled.
        loading.postValue(false)
    }
}
