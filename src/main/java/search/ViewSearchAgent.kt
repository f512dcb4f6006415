/*
 * Holds the per-view state of one search agent: annotations grouped by result range, a reverse map
 * from annotation to item, and the display options chosen for each item. Options set here are
 * applied to annotations that already exist. They are also remembered, so DocumentSearch can apply
 * them to annotations it creates later. Setting a query only notifies the channel with this
 * agent's id.
 */
package search

import app.nativebridge.channel.ReaderDocumentSearchChannel
import com.telnetro.nativebridge.message.search.SearchOutgoingNotification
import com.telnetro.readingsystem.base.ReaderViewAnnotation
import com.telnetro.readingsystem.base.ReaderViewAnnotationLayer
import com.telnetro.readingsystem.base.ReaderViewAnnotationOptions
import com.telnetro.readingsystem.base.SearchResultItem
import com.telnetro.readingsystem.search.ReaderDocumentSearchQuery
import com.telnetro.readingsystem.search.ReaderViewSearchAgent
import ids.AgentIdCounter

internal class ViewSearchAgent(
    private val channel: ReaderDocumentSearchChannel,
    val annotationLayer: ReaderViewAnnotationLayer,
) : ReaderViewSearchAgent {
    /**
     * Each agent takes the next value from a shared counter when it is constructed.
     */
    val agentId = AgentIdCounter.nextId++
    val annotationsByRange = mutableMapOf<SearchKey, MutableMap<SearchResultItem, ReaderViewAnnotation>>()
    val itemsByAnnotation = mutableMapOf<ReaderViewAnnotation, SearchResultItem>()
    val optionsByItem = mutableMapOf<SearchResultItem, ReaderViewAnnotationOptions>()

    override fun clearAllSearchResultItemAnnotationOptions() {
        // This is a live key view, so it is only used before optionsByItem is cleared below.
        val items = optionsByItem.keys
        // Only annotations whose item has stored options are reset to null.
        annotationsByRange.forEach { (_, itemsToAnnotations) ->
            val annotations = itemsToAnnotations.filterKeys {
                it in items
            }.map { (_, annotation) ->
                annotation
            }
            annotations.forEach { annotation ->
                annotation.options = null
            }
        }
        optionsByItem.clear()
    }

    override fun getSearchResultItemByAnnotation(annotation: ReaderViewAnnotation): SearchResultItem? {
        return itemsByAnnotation[annotation]
    }

    override fun setSearchQuery(query: ReaderDocumentSearchQuery?) {
        // A null query, or a query of any other implementation, sends a null id for this agent.
        val textSearchQuery = query as? TextSearchQuery
        val id = textSearchQuery?.id
        channel.sendMessage(SearchOutgoingNotification.AgentSetQuery(agentId, id))
    }

    override fun setSearchResultItemAnnotationOptions(
        searchResultItems: List<SearchResultItem>,
        options: ReaderViewAnnotationOptions
    ) {
        // Stored so that annotations created later for these items receive the same options.
        searchResultItems.forEach { item ->
            optionsByItem[item] = options
        }
        annotationsByRange.forEach { (_, itemAnnotations) ->
            val annotations = itemAnnotations.filterKeys {
                // Each test scans the list, so 10 items over 50 annotations takes up to 500
                // comparisons.
                it in searchResultItems
            }
            annotations.forEach { (_, annotation) ->
                annotation.options = options
            }
        }
    }
}
