/*
 * Describes where reader content comes from: its Uri, source type, publication type and an
 * optional context string.
 */
package app.model

import reader.ItemPublicationType
import reader.SourceType
import android.net.Uri

data class ReaderResource(
    val uri: Uri,
    val sourceType: SourceType,
    val itemPublicationType: ItemPublicationType,
    val context: String?
)
