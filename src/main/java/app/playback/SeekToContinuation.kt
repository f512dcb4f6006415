/*
 * Seeks the current item of a release data source to a position; the coordinator runs it as an
 * action on its current item. Outside the error state it fetches by the position directly. In the
 * error state it logs a warning and reloads the current item's playlist at that position. If no
 * item id is known, it logs an error instead.
 */
package app.playback

import app.instance.ReaderUtils
import app.model.PlaybackState
import playback2.ReleaseDataSource

private class SeekToContinuation(
    private val coordinator: PlaybackActionCoordinator,
    private val position: Int,
) : suspend (ReleaseDataSource) -> Unit {
    object SeekErrorStateMessage : () -> Any? {
        override fun invoke(): Any? =
            "Player is in error state, performing resubmission instead of seek"
    }

    object SeekNoItemMessage : () -> Any? {
        override fun invoke(): Any? = "Current item is not available"
    }

    override suspend fun invoke(dataSource: ReleaseDataSource) {
        val player = dataSource

        val playbackState = coordinator.getPlaybackState()

        // Every state other than ERROR takes the direct fetch path, and only ERROR takes the
        // reload path.
        when (playbackState.state != PlaybackState.ERROR) {
            true -> player.fetchById(position)
            false -> {
                ReaderUtils.logWarn(
                    plugin = coordinator,
                    message = SeekErrorStateMessage,
                )

                playbackState.itemId
                    ?.let {
                        player.loadPlaylist(
                            it,
                            false,
                            null, position, null,
                        )
                    }
                    ?: let {
                        ReaderUtils.logError(
                            plugin = coordinator,
                            message = SeekNoItemMessage,
                        )
                        // The branch value is discarded because invoke has a block body returning
                        // Unit; the null only ends the elvis branch.
                        null
                    }
            }
        }
    }
}

/** The coordinator's seek of the current item to [position], seconds across the release. */
suspend fun PlaybackActionCoordinator.seekTo(position: Int) = performActionOnCurrentItem(SeekToContinuation(this, position))
