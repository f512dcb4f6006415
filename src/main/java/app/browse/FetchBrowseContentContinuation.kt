/*
 * Fetches browse content while isRefreshing is true and publishes any Result.Error. The finally
 * block clears the flag even on failure.
 */
package app.browse

import no.rensavo.presentation.browse.BrowseViewModel
import result.Result

suspend fun BrowseViewModel.fetchBrowseContent() {
    try {
        isRefreshing.postValue(true)
        val result = store.fetchContent()
        if (result is Result.Error) {
            publishResult(result.error)
        }
    } finally {
        isRefreshing.postValue(false)
    }
}
