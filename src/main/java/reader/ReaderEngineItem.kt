package reader

import android.net.Uri
import app.model.ReaderItemTag

/**
 * One publication as the reader engine opens it: where it comes from, its format, its location
 * and the tag that ties it to a user, release and track.
 */
data class ReaderEngineItem(
    val sourceType: SourceType,
    val itemPublicationType: ItemPublicationType,
    val uri: Uri,
    val tag: ReaderItemTag
)
