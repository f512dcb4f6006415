/*
 * Keeps an in-memory map of active downloads keyed by URL and passes each state change on to the
 * registered listeners. insertSegment takes state events: a started event adds an entry and
 * reports it queued, while completed, cancelled, paused and failed events each read the entry's
 * tag, drop the entry and notify listeners with that tag. updateProgress changes only URLs already
 * in the map. Listeners are held in a copy-on-write set, so each notification loop runs over a
 * snapshot even if listeners are added or removed during it.
 */
package app.download

import app.download2.ActiveDownload
import app.download2.DownloadState
import app.listener.DownloadListener
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

internal class ReadingSystem : DownloadStore {
    val entries = ConcurrentHashMap<String, ActiveDownload>()
    val listeners = CopyOnWriteArraySet<DownloadListener>()

    override fun getPendingDownloadIds(): Set<String> {
        // Returns the map's live key view, so the set reflects later inserts and removals instead
        // of a copy taken now.
        return entries.keys
    }

    override fun removeDownloadListener(listener: DownloadListener) {
        listeners.remove(listener)
    }

    override fun addDownloadListener(listener: DownloadListener) {
        listeners.add(listener)
    }

    /**
     * Null both when the URL has no entry and when the entry's tag is null; callers can't tell
     * these apart.
     */
    override fun getDownload(url: String): Any? = entries[url]?.tag

    override fun updateProgress(url: String, progress: Int, downloadedState: Long, totalState: Long) {
        // A URL with no entry, for example one reported before its started event, is skipped:
        // nothing is stored and no listener is called.
        entries[url]?.let {
            it.progress = progress
            it.downloadedSize = downloadedState
            it.totalSize = totalState
            listeners.forEach { listener ->
                listener.onDownloadProgress(url, getDownload(url), progress, downloadedState, totalState)
            }
        }
    }

    override fun deleteDownload(url: String): Boolean = entries.containsKey(url)

    override fun insertSegment(outputStream: DownloadState) {
        when (outputStream) {
            is DownloadState.DownloadStarted -> {
                // A repeated started event for the same URL replaces the existing entry with a new
                // one built from only the URL and tag.
                entries[outputStream.url] = ActiveDownload(outputStream.url, outputStream.tag)
                listeners.forEach { it.onDownloadQueued(outputStream.url) }
            }
            is DownloadState.DownloadCompleted -> {
                // The tag must be read before the removal, because getDownload looks it up in the
                // map and would return null afterwards.
                val dl = getDownload(outputStream.url)
                entries.remove(outputStream.url)
                listeners.forEach { it.onFinishDownloadingItemFromUrl(dl, outputStream.url) }
            }
            is DownloadState.DownloadCancelled -> {
                val dl = getDownload(outputStream.url)
                entries.remove(outputStream.url)
                listeners.forEach { it.onCancelDownloadItemFromUrl(dl, outputStream.url) }
            }
            is DownloadState.DownloadPaused -> {
                val dl = getDownload(outputStream.url)
                entries.remove(outputStream.url)
                listeners.forEach { it.onPauseDownloadItemFromUrl(dl, outputStream.url) }
            }
            is DownloadState.DownloadFailed -> {
                val dl = getDownload(outputStream.url)
                entries.remove(outputStream.url)
                listeners.forEach { it.onDownloadFailed(outputStream.url, dl, outputStream.reason, outputStream.cause) }
            }
        }
    }
}
