/*
 * A (Bundle?) -> Unit callback that ignores its bundle and launches RemoveDownloadCoroutine with
 * the fragment's view model, read anew on each call, on the IO dispatcher in that view model's
 * scope.
 */
package no.rensavo.presentation.player

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import player.ui.RemoveDownloadCoroutine

class PlaybackRefreshAction(fragment: FullScreenPlayerFragment) : ((Bundle?) -> Unit) {
    private val fragment: FullScreenPlayerFragment = fragment

    override fun invoke(value: Bundle?) {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch(Dispatchers.IO, block = RemoveDownloadCoroutine(viewModel))
    }
}
