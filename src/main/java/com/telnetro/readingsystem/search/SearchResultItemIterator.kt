package com.telnetro.readingsystem.search

import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.base.SearchResultItem

/**
 * Callers read results in order, and each call continues after the items earlier calls returned.
 */
interface SearchResultItemIterator {
    /**
     * Take the [numberOfItems] next search results.
     */
    suspend fun take(numberOfItems: Int): TelnetroResult<List<SearchResultItem>>
    /**
     * Take all remaining search result items.
     */
    suspend fun takeRemaining(): TelnetroResult<List<SearchResultItem>>
    /**
     * Fetch the next item.
     */
    suspend fun next(): TelnetroResult<SearchResultItem?>
}
