package tasks

import com.telnetro.nativebridge.message.search.SearchOutgoingNotification
import search.TextSearchQuery

/**
 * Posted to the main thread once a text search query is collected: the native side destroys the
 * query of the same id. [kind] is the task's selector; 6 is the query cleanup.
 */
internal class TextSearchQueryCleanup(private val query: TextSearchQuery, private val kind: Int) : Runnable {
    override fun run() {
        query.channel.sendMessage(SearchOutgoingNotification.DestroyQuery(query.id))
    }
}
