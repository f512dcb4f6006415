/*
 * Bundles a playback Uri with its ItemType and an optional context string.
 */
package app.model

import android.net.Uri
import app.player2.ItemType

data class PlaybackResource(val uri: Uri, val sourceType: ItemType, val context: String?)
