/*
 * Fetches norleRelId from bannerRepository, posting isLoading true then false, and passes only an
 * error result to handleError.
 */
package app.norlerel

import no.rensavo.presentation.norlerel.NorleRelViewModel
import result.Result

suspend fun NorleRelViewModel.fetchNorleRelCoroutine() {
    try {
        isLoading.postValue(true)
        (bannerRepository.fetchNorleRel(norleRelId) as? Result.Error)?.error?.let { error ->
            handleError(
                error
            )
        }
    } finally {
        isLoading.postValue(false)
    }
}
