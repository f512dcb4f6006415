/*
 * Pulls results from a search result iterator on the other side of the native bridge. Each method
 * builds an outgoing request carrying the iterator id and sends it over this channel, tagged with
 * this channel's id. It then suspends until the reply arrives and casts it to the matching
 * response type. The bridge input must be a NativeBridgeImpl, and a reply of any other type makes
 * that cast throw ClassCastException.
 */
package app.nativebridge.channel

import app.bridge.NativeBridgeImpl
import com.telnetro.nativebridge.message.NativeBridgeChannelId
import com.telnetro.nativebridge.message.search.SearchIncomingResponse
import com.telnetro.nativebridge.message.search.SearchOutgoingRequest
import com.telnetro.readingsystem.base.SearchResultItem
import search.DocumentSearch

class ReaderDocumentSearchChannel : NativeBridgeChannel() {
    override val channelId: NativeBridgeChannelId = NativeBridgeChannelId.READER_DOCUMENT_SEARCH
    internal var searchSession: DocumentSearch? = null

    /**
     * index is sent as the iterator id and count as the number of items to take, and the reply's
     * items list is returned as it is.
     */
    suspend fun iteratorTake(index: Int, count: Int): List<SearchResultItem> {
        val message =
            SearchOutgoingRequest.IteratorTake(
                searchResultIteratorId = index,
                amount = count,
            )

        val searchResponse = (this.requireBridgeInput() as NativeBridgeImpl).sendRequest(message, this.channelId)
        val response = searchResponse.await() as SearchIncomingResponse.IteratorTake
        return response.items
    }

    /**
     * Returns the single item from the reply, which may be null.
     */
    suspend fun iteratorNext(index: Int): SearchResultItem? {
        val message = SearchOutgoingRequest.IteratorNext(index)
        val searchResponse = (this.requireBridgeInput() as NativeBridgeImpl).sendRequest(message, this.channelId)
        val response = searchResponse.await() as SearchIncomingResponse.IteratorNext
        return response.item
    }

    /**
     * Sends only the iterator id with no amount, and returns every item the reply carries.
     */
    suspend fun iteratorTakeRemaining(index: Int): List<SearchResultItem> {
        val message =
            SearchOutgoingRequest.IteratorTakeRemaining(
                searchResultIteratorId = index,
            )

        val searchResponse = (this.requireBridgeInput() as NativeBridgeImpl).sendRequest(message, this.channelId)
        val response = searchResponse.await() as SearchIncomingResponse.IteratorTakeRemaining
        return response.items
    }
}
