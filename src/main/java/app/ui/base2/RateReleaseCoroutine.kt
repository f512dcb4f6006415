/*
 * Submits a new rating for the current release and then refreshes it, keeping loading true until
 * both steps end.
 */
package app.ui.base2

import no.rensavo.presentation.rating.RatingViewModel

internal suspend fun RatingViewModel.rateReleaseCoroutine(rating: Int, note: String) {
    try {
        loading.postValue(true)
        dependencies.rateRelease(
            rating,
            note,
            releaseId
        )
        fetchReleaseCoroutine()
    } finally {
        // Cleared in finally so a failed or cancelled submission never leaves the form locked.
        loading.postValue(false)
    }
}
