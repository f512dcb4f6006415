/*
 * Reloads the current release and passes only an error result on to handleError; any other result
 * is ignored.
 */
package app.ui.base2

import no.rensavo.presentation.rating.RatingViewModel
import result.Result

internal suspend fun RatingViewModel.fetchReleaseCoroutine() {
    when (val result = dependencies.getRelease(releaseId)) {
        is Result.Error -> handleError(result.error)
        else -> Unit
    }
}
