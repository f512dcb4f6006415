/*
 * Optional display details for an item; the art image defaults to null.
 */
package app.player2

import android.graphics.Bitmap
import android.net.Uri

data class PlayerEngineItemMetaData(
    val title: String?,
    val artist: String?,
    val artUri: Uri?,
    val artImage: Bitmap? = null
)
