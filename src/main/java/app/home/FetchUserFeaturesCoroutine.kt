package app.home

import no.rensavo.presentation.home.HomeViewModel

/**
 * Delegates fetching user features to the model's watch-history repository.
 */
internal suspend fun fetchUserFeatures(
    model: HomeViewModel,
) {
    model.watchHistoryRepository.fetchUserFeatures()
}
