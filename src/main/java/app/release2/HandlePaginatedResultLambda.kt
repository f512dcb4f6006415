/*
 * Launches a coroutine in the caller's scope that collects the ids of the given releases and
 * passes them, with the label, to the repository's removeFromFinished.
 */
package app.release2

import kotlinx.coroutines.launch
import no.rensavo.data.common.model.dto.ReleaseDto

internal class HandlePaginatedResultLambda(
    private val repository: ReleaseRepositoryImpl,
    private val releases: List<ReleaseDto>,
    private val label: String
) {
    // Returns the launched job
    suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) =
        scope.launch {
            // The removal runs only when the launched coroutine executes, so it may not have
            // finished when invoke returns.
            SaveReleaseListLambda(label, releases, repository).invoke()
        }

    internal class SaveReleaseListLambda(
        private val label: String,
        private val releases: List<ReleaseDto>,
        private val repository: ReleaseRepositoryImpl
    ) {
        suspend fun invoke() {
            // Ids keep the order of releases; an empty list still calls the repository.
            val ids = releases.map { it.id }
            repository.removeFromFinished(label, ids)
        }
    }
}
