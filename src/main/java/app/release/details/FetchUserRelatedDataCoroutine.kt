/*
 * Reloads all user-dependent release data on each emission of the current-context flow, launching
 * each fetch as its own IO coroutine in viewModelScope.
 */
package app.release.details

import androidx.lifecycle.viewModelScope
import flow.asFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import no.rensavo.presentation.release.details.ReleaseDetailsViewModel

/**
 * Suspends as long as the signed-in user's id flow emits. Every emission starts all the fetches below
 * again, in parallel on IO.
 */
internal suspend fun ReleaseDetailsViewModel.fetchUserRelatedData() {
    networkRepo.getCurrentContext()
        .asFlow()
        .collect {
            // Launches return at once, so collect moves on to the next emission without waiting,
            // and fetches from earlier emissions keep running.
            viewModelScope
                .launch(Dispatchers.IO) { fetchCompoundData(releaseId) }

            // Read once per emission so the blocks launched below capture the same id.
            val releaseId = releaseId

            viewModelScope
                .launch(Dispatchers.IO) { fetchFeatures(releaseId) }

            viewModelScope
                .launch(Dispatchers.IO) { fetchReleaseProgress() }

            viewModelScope
                .launch(Dispatchers.IO) {
                    val observer = isOffline

                    try {
                        // Set before the wishlist fetch and reset in finally, so false is posted
                        // even when the fetch throws or is cancelled.
                        observer.postValue(true)

                        repositories.fetchWishlistReleaseStatus(releaseId)
                    } finally {
                        observer.postValue(false)
                    }
                }

            viewModelScope
                .launch(Dispatchers.IO) { fetchBookmarks(releaseId) }

            viewModelScope
                .launch(Dispatchers.IO) {
                    val observer = isPlaying

                    try {
                        // Same true/false bracketing as above, around the user rating fetch.
                        observer.postValue(true)

                        profileRepo.fetchUserRating(releaseId)
                    } finally {
                        observer.postValue(false)
                    }
                }

            viewModelScope
                .launch(Dispatchers.IO) { fetchUserFeatures() }
        }
}
