/*
 * Creates a car-mode bookmark for the given item id when invoked, running the work on the IO
 * dispatcher.
 */
package player.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import no.rensavo.presentation.player.PlayerViewModel

class CarModeBookmarkAction(
    private val viewModel: PlayerViewModel,
    private val itemId: String
) : () -> Unit {
    override fun invoke() {
        // The launch returns at once, and the bookmark and its created event follow later. The job
        // is tied to the view model's scope.
        viewModel.viewModelScope.launch(Dispatchers.IO) { createCarModeBookmark(viewModel, itemId) }
    }
}
