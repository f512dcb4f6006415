package com.telnetro.readingsystem.search

import com.telnetro.readingsystem.base.ReaderDocument

/**
 * A search query; each execution over a list of reader documents gives a new result iterator.
 */
interface ReaderDocumentSearchQuery {
    fun execute(readerDocuments: List<ReaderDocument>): SearchResultItemIterator
}
