/*
 * Toggles playback of the current item as an action on a release data source, and returns the data
 * source's result or an error result. Outside the error state it fetches the release with the
 * command. In the error state it logs a warning and reads one event from the coordinator's state
 * dispatcher to recover a position. It then reloads the current item's playlist from that position
 * with the command.
 */
package app.playback

import app.instance.ReaderUtils
import app.logging.PlaybackCommand
import app.model.PlaybackState
import kotlinx.coroutines.flow.first
import playback2.ReleaseDataSource
import result.Result

internal class TogglePlaybackContinuation(
    private val coordinator: PlaybackActionCoordinator,
    private val request: PlaybackCommand,
) : suspend (ReleaseDataSource) -> Result<*>? {
    object ToggleErrorStateMessage : () -> Any? {
        override fun invoke(): Any? =
            "Player is in error state, performing resubmission instead of resume"
    }

    class NoActiveItemMessage(
        private val error: Result.Error,
    ) : () -> Any? {
        override fun invoke(): Any? = error.error.message
    }

    override suspend fun invoke(dataSource: ReleaseDataSource): Result<*>? = with(receiver = dataSource) {
        val playbackState = coordinator.getPlaybackState()

        when (playbackState.state != PlaybackState.ERROR) {
            true -> fetchRelease(request)

            false -> {
                ReaderUtils.logWarn(coordinator, ToggleErrorStateMessage)

                // first() suspends until the dispatcher emits. The event's absolute position is
                // kept only when the event's item id matches the current item. For example, an
                // event for another item gives a null offset, and the reload then starts without
                // an offset.
                coordinator.playbackStateDispatcher.events.first()
                    .let { playbackProgress ->
                        playbackProgress
                            ?.item
                            ?.let { item ->
                                item
                                    .takeIf { it.itemId == playbackState.itemId }
                                    ?.let { playbackProgress.absolutePosition }
                            }
                    }
                    .let { offsetInHistory ->
                        playbackState.itemId
                            ?.let { id ->
                                loadPlaylist(
                                    id,
                                    true,
                                    request,
                                    offsetInHistory,
                                    null,
                                )
                            }
                    }
                    ?: run {
                        // Reached whenever the reload chain yields null, which includes a state
                        // with no item id. The same error is both logged and returned.
                        val error = Result.Error("No active item to resubmit on toggle")

                        ReaderUtils.logError(
                            coordinator,
                            message = NoActiveItemMessage(error = error),
                        )

                        error
                    }
            }
        }
    }
}
