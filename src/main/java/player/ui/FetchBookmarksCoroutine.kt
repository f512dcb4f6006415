/*
 * Suspending block that fetches the bookmarks for one release from the source repository. Only a
 * Result.Error is acted on, and it goes to the view model's error handler; this block does nothing
 * with any other result.
 */
package player.ui

import kotlinx.coroutines.CoroutineScope
import no.rensavo.presentation.player.PlayerViewModel
import result.Result

internal class FetchBookmarksCoroutine(
    private val viewModel: PlayerViewModel,
    private val releaseId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.sourceRepository.fetchBookmarks(releaseId).let { result ->
            if (result is Result.Error) {
                viewModel.handleError(result.error)
            }
        }
    }

}
