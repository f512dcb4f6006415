/*
 * Fetches bookmarks for the model's release and passes an error result to the model's handler. The
 * progress flag is shown during the call and cleared in finally, even if the fetch throws.
 */
package app.sections

import no.rensavo.presentation.reader.toc.ReaderContentViewModel
import result.Result

class FetchBookmarksCoroutine(
    private val model: ReaderContentViewModel
) {


    suspend fun run() {
        try {
            model.showProgress.postValue(true)
            val result = model.releaseRepository.fetchBookmarks(model.releaseId)
            if (result is Result.Error) {
                model.handleError(result.error)
            }
        } finally {
            model.showProgress.postValue(false)
        }
    }
}
