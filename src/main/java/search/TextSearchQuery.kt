/*
 * Represents one text query. execute sends the query id, a new iterator's serial, and each
 * document's publication id and spine index to the channel, then returns that iterator. When the
 * query object is finalized, a cleanup task for it is posted to the main looper.
 */
package search

import android.os.Handler
import android.os.Looper
import app.nativebridge.channel.ReaderDocumentSearchChannel
import com.telnetro.nativebridge.message.search.SearchOutgoingNotification
import com.telnetro.nativebridge.message.view.ReaderPublicationDocumentIndexes
import com.telnetro.readingsystem.base.ReaderDocument
import com.telnetro.readingsystem.search.ReaderDocumentSearchQuery
import com.telnetro.readingsystem.search.SearchResultItemIterator
import app.annotation.ReaderDocumentImpl
import util.JsonFieldWriter
import tasks.TextSearchQueryCleanup

internal class TextSearchQuery(internal val channel: ReaderDocumentSearchChannel) : ReaderDocumentSearchQuery {

    /**
     * Each construction takes the next value from a shared counter.
     */
    val id = JsonFieldWriter.idCounter++

    override fun execute(readerDocuments: List<ReaderDocument>): SearchResultItemIterator {
        val iterator = SearchResultItemIteratorImpl(channel)
        val documentIndexes = readerDocuments.map {
            // Any ReaderDocument that is not a ReaderDocumentImpl makes this cast throw
            // ClassCastException.
            val document = it as ReaderDocumentImpl
            val indexInSpine = document.indexInSpine
            ReaderPublicationDocumentIndexes(document.publicationId, indexInSpine)
        }
        channel.sendMessage(SearchOutgoingNotification.ExecuteQuery(id, iterator.serial, documentIndexes))
        return iterator
    }

    // The cleanup is posted to the main thread.
    protected fun finalize() {
        Handler(Looper.getMainLooper()).post(TextSearchQueryCleanup(this, 6))
    }
}
