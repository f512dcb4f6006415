/*
 * Suspending block that deletes the bookmark with the given id through the player view model's
 * source repository. The call's return value is discarded.
 */
package player.ui

import kotlinx.coroutines.CoroutineScope
import no.rensavo.presentation.player.PlayerViewModel

internal class DeleteBookmarkCoroutine(
    private val viewModel: PlayerViewModel,
    private val bookmarkId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.sourceRepository.deleteBookmark(bookmarkId)
    }

}
