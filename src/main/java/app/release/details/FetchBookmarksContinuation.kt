package app.release.details

import no.rensavo.presentation.release.details.ReleaseDetailsViewModel

internal suspend fun ReleaseDetailsViewModel.fetchBookmarks(releaseId: String) {
	try {
		// Set before the fetch so observers see it while it runs.
		isFavorite.postValue(true)
		bookshelfSource.fetchBookmarks(releaseId)
	} finally {
		// Always clear the flag, whether the fetch completed or failed.
		isFavorite.postValue(false)
	}
}
