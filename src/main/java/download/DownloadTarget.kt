/*
 * Pairs a download URL with its destination file and an optional tag.
 */
package download

import app.model.DownloadTag
import java.io.File

data class DownloadTarget(
        val url: String,
        val file: File,
        val tag: DownloadTag?
)
