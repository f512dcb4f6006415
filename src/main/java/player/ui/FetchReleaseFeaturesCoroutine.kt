/*
 * Suspending block that asks the preferences store to fetch the features for the given release id.
 * What the call returns is not inspected.
 */
package player.ui

import kotlinx.coroutines.CoroutineScope
import no.rensavo.presentation.player.PlayerViewModel

internal class FetchReleaseFeaturesCoroutine(
    private val viewModel: PlayerViewModel,
    private val releaseId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.preferencesStore.fetchReleaseFeatures(releaseId)
    }

}
