/*
 * One playable entry whose type and Uri are required; duration, metadata, content type and tag may
 * be null.
 */
package app.player2

import android.net.Uri

data class PlayerEngineItem(
    val type: ItemType,
    val uri: Uri,
    val durationHint: Long?,
    val metaData: PlayerEngineItemMetaData?,
    val contentType: ContentType? = null,
    val tag: Any?
)
