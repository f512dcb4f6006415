/*
 * Reads the current playback speed once, using first on the repository's flow, and publishes it to
 * the speed LiveData.
 */
package player.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import no.rensavo.presentation.player.SpeedPickerViewModel

internal class PlaybackSpeedCoroutine(private val viewModel: SpeedPickerViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Get the current value
        val playbackSpeed = viewModel.speedRepository.playbackSpeed.first()

        // postValue can be called from any thread and delivers the value on the main thread. This
        // means the dispatcher running this block does not matter.
        viewModel.speedLiveData.postValue(playbackSpeed)
    }
}
