package com.telnetro.readingsystem.search

import com.telnetro.readingsystem.base.ReaderViewAnnotation
import com.telnetro.readingsystem.base.ReaderViewAnnotationOptions
import com.telnetro.readingsystem.base.SearchResultItem

/**
 * Shows the results of one search query as annotations in a reader view, and maps an annotation
 * back to its result item.
 */
interface ReaderViewSearchAgent {
    fun clearAllSearchResultItemAnnotationOptions()

    fun getSearchResultItemByAnnotation(annotation: ReaderViewAnnotation): SearchResultItem?

    fun setSearchQuery(query: ReaderDocumentSearchQuery?)

    fun setSearchResultItemAnnotationOptions(searchResultItems: List<SearchResultItem>, options: ReaderViewAnnotationOptions)
}
