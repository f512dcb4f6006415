/*
 * A function object that reads a bookmark id from a saved-state bundle and hands it to
 * confirmStreamOnMeteredNetwork off the main thread.
 */
package no.rensavo.presentation.player

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import player.ui.confirmStreamOnMeteredNetwork

class BookmarkIdHandler(private val fragment: FullScreenPlayerFragment) : (Bundle?) -> Unit {

    override fun invoke(savedState: Bundle?) {
        val viewModel = fragment.viewModel
        // A null bundle or missing key leaves bookmarkId null, which is still passed on.
        val bookmarkId = savedState?.getString("bookmark_id")
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            confirmStreamOnMeteredNetwork(viewModel, bookmarkId)
        }
    }

}
