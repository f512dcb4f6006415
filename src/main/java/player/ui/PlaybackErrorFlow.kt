/*
 * Turns a flow of playback states into a flow of nullable view errors, one emission for each
 * upstream value. Only an ERROR state whose error is none of the three specially handled kinds
 * produces a non-null mapped error. Those three kinds post to view model LiveData instead.
 */
package player.ui

import errors.MeteredNetworkError
import errors.OfflineAccessError
import errors.OnlineAccessError
import app.livedata.postUnit
import app.mapping3.ReleaseMappers
import app.model.PlaybackState
import playback2.PlaybackStateHolder
import errors.ViewError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.rensavo.presentation.player.PlayerViewModel

internal class PlaybackErrorFlow(private val rootFlow: Flow<PlaybackStateHolder>, private val viewModel: PlayerViewModel) : Flow<ViewError?> {
    override suspend fun collect(collector: FlowCollector<ViewError?>) {
        // The flow is cold: each collect starts a fresh upstream collection with its own
        // collector.
        rootFlow.collect(PlaybackErrorCollector(collector, viewModel))
    }

    class PlaybackErrorCollector(private val clickTrigger: FlowCollector<ViewError?>, private val viewModel: PlayerViewModel) : FlowCollector<PlaybackStateHolder> {
        override suspend fun emit(value: PlaybackStateHolder) {
            // Staying null for non-error states lets downstream clear any error shown earlier.
            var viewError: ViewError? = null
            if (value.state == PlaybackState.ERROR) {
                val error = value.error
                if (error != null) {
                    if (error is MeteredNetworkError) {
                        this.viewModel.errorMessage.postValue(null)
                    } else if (error is OfflineAccessError) {
                        this.viewModel.toastEvent.postUnit()
                    } else if (error is OnlineAccessError && error.onlineRequired) {
                        this.viewModel.dismissEvent.postUnit()
                    } else {
                        viewError = ReleaseMappers.errorMapper.invoke(error)
                    }
                }
            }
            // This emits even when the value is null, so every upstream value yields one
            // downstream value.
            this.clickTrigger.emit(viewError)
        }
    }
}
