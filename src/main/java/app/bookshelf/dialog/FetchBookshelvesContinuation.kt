/*
 * Posts inProgress as true while fetchUserReleaseGroups runs. The finally block posts false again
 * even if the fetch throws or is cancelled.
 */
package app.bookshelf.dialog

import no.rensavo.presentation.release.AddToBookshelfViewModel

suspend fun AddToBookshelfViewModel.fetchBookshelves() {
	try {
		inProgress.postValue(true)
		deps.fetchUserReleaseGroups()
	} finally {
		inProgress.postValue(false)
	}
}
