package download.resolver

import cipher.Writer

/**
 * Gives the writer factory that encrypts one queued download, from the tag and url it was queued
 * with; null downloads it as it comes.
 */
interface DownloadResolver {
    fun resolve(tag: Any?, url: String): Writer.Factory?
}
