/*
 * Holds a URL and its DownloadTag as one value-compared queue entry.
 */
package app.download6

import app.model.DownloadTag

data class DownloadQueueItem(val url: String, val tag: DownloadTag)
