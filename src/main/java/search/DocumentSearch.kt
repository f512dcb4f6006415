/*
 * Manages search agents and text queries, sending a notification to the native channel for each
 * creation and destruction. It also turns incoming result batches into annotations on an agent's
 * annotation layer. Agents are kept by id so that later result batches and removals, which are
 * addressed by agent id and a start/end range, can find them. addSearchResults stores one batch's
 * annotations under its range key, and removeAnnotations looks them up with the same key. Both
 * calls must therefore pass identical start and end values, and any call for an unknown agent id
 * does nothing.
 */
package search

import android.util.Log
import app.nativebridge.channel.ReaderDocumentSearchChannel
import com.telnetro.nativebridge.message.search.SearchOutgoingNotification
import com.telnetro.readingsystem.base.TelnetroReaderFramework
import com.telnetro.readingsystem.base.ReaderViewAnnotation
import com.telnetro.readingsystem.base.ReaderViewAnnotationLayer
import com.telnetro.readingsystem.base.SearchResultItem
import com.telnetro.readingsystem.base.TextSearchQueryOptions
import com.telnetro.readingsystem.base.WebViewLogLevel
import com.telnetro.readingsystem.exception.ViewAnnotationLayerDestroyedException
import com.telnetro.readingsystem.search.ReaderDocumentSearch
import com.telnetro.readingsystem.search.ReaderDocumentSearchQuery
import com.telnetro.readingsystem.search.ReaderViewSearchAgent

internal class DocumentSearch(private val channel: ReaderDocumentSearchChannel): ReaderDocumentSearch {
    /**
     * Holds only agents created here and not yet destroyed.
     */
    private val agents = mutableMapOf<Int, ViewSearchAgent>()

    override fun createReaderViewSearchAgent(annotationLayer: ReaderViewAnnotationLayer): ReaderViewSearchAgent {
        val agent = ViewSearchAgent(channel, annotationLayer)
        val agentId = agent.agentId
        // The agent is registered before the create notification is sent, so its id can already be
        // matched.
        agents[agentId] = agent
        channel.sendMessage(SearchOutgoingNotification.CreateAgent(agentId))
        return agent
    }

    override fun createTextQuery(
        queryString: String,
        options: TextSearchQueryOptions
    ): ReaderDocumentSearchQuery {
        // The query is not tracked here. It is only announced to the channel together with its
        // string and options.
        val query = TextSearchQuery(channel)
        channel.sendMessage(SearchOutgoingNotification.CreateTextQuery(query.id, queryString, options))
        return query
    }

    override fun destroyReaderViewSearchAgent(agent: ReaderViewSearchAgent) {
        // Agents of any other implementation were never registered, so they are ignored and
        // nothing is sent.
        if (agent !is ViewSearchAgent) {
            return
        }
        val agentId = agent.agentId
        // Every annotation on the agent's layer is destroyed, including any that are not tracked
        // by range.
        agents[agentId]?.let {
            it.annotationLayer.destroyAllAnnotations()
        }
        agents.remove(agentId)
        channel.sendMessage(SearchOutgoingNotification.DestroyAgent(agentId))
    }

    fun addSearchResults(
        agentId: Int,
        start: Int,
        end: Int,
        items: List<SearchResultItem>
    ) {
        // Each item gets a new annotation at its locator.
        agents[agentId]?.let { agent ->
            val newAnnotations = mutableMapOf<SearchResultItem, ReaderViewAnnotation>()
            try {
                items.forEach {
                    val annotation = agent.annotationLayer.createAnnotation(it.locator)
                    // Uses any options set earlier for this item, or null if none were set.
                    annotation.options = agent.optionsByItem[it]
                    agent.itemsByAnnotation[annotation] = it
                    newAnnotations[it] = annotation
                }
                // The range is stored here after every item succeeded. If the layer was destroyed,
                // this range gets no entry.
                agent.annotationsByRange[SearchKey(start, end)] = newAnnotations
            } catch (e: ViewAnnotationLayerDestroyedException) {
                // Logs only when the configured level's ordinal is not greater than ERROR's.
                WebViewLogLevel.ERROR.run {
                    if (TelnetroReaderFramework.webViewLogLevel.ordinal <= this.ordinal) {
                        Log.e("TelnetroReaderFramework", "Cannot use a destroyed annotation layer with a search agent")
                    }
                }
            } catch (e: Exception) {
                // Annotations created before any other failure are kept under this range so they
                // can still be removed.
                agent.annotationsByRange[SearchKey(start, end)] = newAnnotations
                if (TelnetroReaderFramework.webViewLogLevel.ordinal <= WebViewLogLevel.ERROR.ordinal) {
                    Log.e("TelnetroReaderFramework", "Failed to create search result annotations", e)
                }
            }
        }

    }

    /**
     * Destroys every annotation stored under exactly this range and drops its item mapping. The
     * lookup relies on SearchKey equality. A range with no entry, such as a batch cut short by a
     * destroyed layer, changes nothing.
     */
    fun removeAnnotations(agentId: Int, start: Int, end: Int) {
        agents[agentId]?.let { agent ->
            val annotationsByRange = agent.annotationsByRange
            val annotations = annotationsByRange[SearchKey(start, end)]
            annotations?.forEach {(_, annotation) ->
                agent.itemsByAnnotation.remove(annotation)
                agent.annotationLayer.destroyAnnotation(annotation)
            }
            // Removing a key that is absent is harmless.
            annotationsByRange.remove(SearchKey(start, end))
        }
    }
}
