package com.telnetro.readingsystem.search

import com.telnetro.readingsystem.base.ReaderViewAnnotationLayer
import com.telnetro.readingsystem.base.TextSearchQueryOptions

/**
 * Searches the loaded reader documents: creates text queries, and agents that show a query's
 * results as annotations in a reader view layer.
 */
interface ReaderDocumentSearch {
    fun createReaderViewSearchAgent(annotationLayer: ReaderViewAnnotationLayer): ReaderViewSearchAgent

    fun createTextQuery(queryString: String, options: TextSearchQueryOptions): ReaderDocumentSearchQuery

    fun destroyReaderViewSearchAgent(agent: ReaderViewSearchAgent)
}
