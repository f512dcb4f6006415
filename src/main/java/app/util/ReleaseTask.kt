package app.util

import com.telnetro.nativebridge.message.search.SearchOutgoingNotification
import search.SearchResultItemIteratorImpl

/**
 * Posted to the main thread once a search result iterator is collected: the native side destroys
 * the iterator of the same serial. [kind] is the task's selector; 2 is the iterator release.
 */
internal class ReleaseTask(private val iterator: SearchResultItemIteratorImpl, private val kind: Int) : Runnable {
    override fun run() {
        iterator.searchChannel.sendMessage(SearchOutgoingNotification.DestroyIterator(iterator.serial))
    }
}
