/*
 * Used as a (Bundle?) -> Unit callback: each call ignores the bundle, cancels the view model's
 * playbackState when one exists, then launches CancelDownloadCoroutine on the IO dispatcher in
 * viewModelScope.
 */
package no.rensavo.presentation.player

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import player.ui.CancelDownloadCoroutine

class PlaybackCancelAction(fragment: FullScreenPlayerFragment) : ((Bundle?) -> Unit) {
    private val fragment: FullScreenPlayerFragment = fragment

    override fun invoke(value: Bundle?) {
        val viewModel = fragment.viewModel
        viewModel.playbackState?.cancel()
        viewModel.viewModelScope.launch(Dispatchers.IO, block = CancelDownloadCoroutine(viewModel))
    }
}
