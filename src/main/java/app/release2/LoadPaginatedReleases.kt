/*
 * Returns the given page of releases, re-emitted whenever the favorite, user data or
 * finished-status flows selected by the criteria emit.
 */
package app.release2

import app.release.ReleaseSelectionCriteria
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import no.rensavo.data.common.model.dto.ReleaseDto

private fun loadPaginatedReleases(
    releases: List<ReleaseDto>,
    selectionCriteria: ReleaseSelectionCriteria,
    repository: ReleaseRepositoryImpl,
    profileUpdates:Flow<Any?>,
):  Flow<Any?> {
    // An empty page emits one empty list and starts none of the lookups.
    if (releases.isEmpty()) {
        return flowOf(emptyList<ReleaseDto>())
    }

    val releaseIds = releases.map { it.id }
    // Unselected lookups use flowOf(null), so combine, which waits for a first value from each
    // flow, is not blocked.
    val favoriteFlow = if (selectionCriteria.includeFavoriteStatus) {
        repository.releaseApi.getFavorites(releaseIds, profileUpdates)
    } else {
        flowOf(null)
    }

    val userDataFlow = if (selectionCriteria.includeUserData) {
        repository.userDataSource.observe()
    } else {
        flowOf(null)
    }

    val finishedFlow = if (selectionCriteria.includeFinishedStatus) {
        repository.localDataSource.loadFinishedStatuses(releaseIds, profileUpdates)
    } else {
        flowOf(null)
    }

    return combine(favoriteFlow, userDataFlow, finishedFlow) { _, _, _ ->
        releases
    }
}
