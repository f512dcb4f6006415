/*
 * A (Bundle?) -> Unit callback that ignores its bundle and runs confirmMeteredDownload with the
 * fragment's view model, read anew on each call, on the IO dispatcher in viewModelScope.
 */
package no.rensavo.presentation.player

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import player.ui.confirmMeteredDownload

class QueueLoadAction(fragment: FullScreenPlayerFragment) : ((Bundle?) -> Unit) {
    private val fragment: FullScreenPlayerFragment = fragment

    override fun invoke(value: Bundle?) {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch(Dispatchers.IO) { confirmMeteredDownload(viewModel) }
    }
}
