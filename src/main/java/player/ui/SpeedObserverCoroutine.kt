package player.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import no.rensavo.presentation.player.SpeedPickerViewModel

internal class SpeedObserverCoroutine(private val viewModel: SpeedPickerViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Never completes on its own and runs until the scope is cancelled. For example, with 1.0
        // → 1.5 → 1.0 inside 500 ms, the final 1.0 equals the last applied value and is dropped.
        viewModel.speedState
            .asStateFlow()
            // Apply speed change with delay
            .debounce(500)
            // Apply speed change only when the value differs from the previous one
            .distinctUntilChanged()
            // Apply speed change to playback speed
            .collect { speed -> speed?.let { viewModel.speedRepository.setPlaybackSpeed(it) } }
    }

}
