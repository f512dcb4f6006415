/*
 * Bundles playback state with the current item and any ApiError.
 */
package app.player2

import api.errors.ApiError

data class PlayerStateHolder(
    val state: PlaybackState, val item: PlayerEngineItem?, val error: ApiError?
) {
    /**
     * The no-argument form starts at NONE with no item or error.
     */
    constructor() : this(
        state = PlaybackState.NONE, item = null, error = null
    )
}
