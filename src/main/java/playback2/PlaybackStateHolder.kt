/*
 * Holds one playback snapshot: the item, its state, an optional error, and the item's id and type.
 */
package playback2

import api.errors.ApiError
import app.model.PlaybackState

data class PlaybackStateHolder(
    val item: PlaybackItem?,
    val state: PlaybackState,
    val error: ApiError?,
    val itemId: String?,
    val itemType: PlaybackItemType?
)
