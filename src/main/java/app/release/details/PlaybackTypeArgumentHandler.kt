/*
 * Reads the playback item type from a dialog result bundle and, when present, runs the
 * stream-on-metered-network confirmation for it on IO; otherwise it logs an error.
 */
package app.release.details

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.instance.ReaderUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import playback2.PlaybackItemType

internal class PlaybackTypeArgumentHandler(private val fragment: ReleaseDetailsFragment2) : (Bundle?) -> Unit {
    override fun invoke(bundle: Bundle?) {
        // The safe cast yields null for a null bundle, a missing key or a value of another type,
        // and each of these takes the error branch.
        val playbackType = bundle?.getSerializable("playback_item_type") as? PlaybackItemType

        if (playbackType != null)
            fragment.viewModel
                .let { viewModel ->
                    viewModel.viewModelScope
                        .launch(
                            Dispatchers.IO,
                            block = { ConfirmStreamOnMeteredNetworkContinuation(
                                viewModel,
                                playbackType
                            ).run() }
                        )

                }
        else
            ReaderUtils.logError(
                fragment,
                InvalidPlaybackTypeMessage(fragment)
            )
    }
}
