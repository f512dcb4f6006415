/*
 * Defines the search notifications sent to the core as a sealed hierarchy, where each subclass
 * passes a fixed type string to NativeBridgeMessage and adds its own fields. Each serialize writes
 * the base message's output and then the subclass fields into a JSON object the caller has already
 * opened. Each companion parse reads the same keys back from an ObjectNode and throws IOException
 * when a key is absent. Nested values (ReaderPublicationDocumentIndexes, TextSearchQueryOptions)
 * follow the same pattern: the parent opens and closes their object and hands the inside to their
 * own serialize or parse. The messages carry only integer ids, and nothing here checks that an id
 * was created before a later message uses it.
 */
package com.telnetro.nativebridge.message.search

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.nativebridge.message.view.ReaderPublicationDocumentIndexes
import com.telnetro.readingsystem.base.TextSearchQueryOptions
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Sealed, so the subclasses below are the complete set of search notifications, and a `when` over
 * this type can be exhaustive.
 */
sealed class SearchOutgoingNotification : NativeBridgeMessage {
    /**
     * Each subclass passes its own fixed type string here; for example, DestroyAgent passes
     * "ISearchDestroyAgentNotification" to NativeBridgeMessage.
     */
    constructor(type: String) : super(type)

    /**
     * Adds no fields of its own. Subclasses call this first, so the base message output comes
     * before their fields.
     */
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    /**
     * Instructs the core to destroy the agent referenced by `agentId`.
     */
    class DestroyAgent(
        val agentId: Int
    ) : SearchOutgoingNotification("ISearchDestroyAgentNotification") {

        /**
         * Writes agentId as a name/value pair only, with no start or end object, so the caller
         * must already have an object open.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator?.writeFieldName("agentId")
            generator?.writeNumber(this.agentId)
        }

        companion object {
            fun parse(node: ObjectNode): DestroyAgent {
                // get returns null for an absent key, which becomes an IOException naming the
                // class and key. A present value goes through asInt, which turns text such as "7"
                // into 7 and returns 0 for a JSON null or anything else it cannot convert.
                val agentIdProp = node.get("agentId") ?: throw IOException("JsonParser: Property missing when parsing DestroyAgent: 'agentId'")
                val agentId = agentIdProp.asInt()

                return DestroyAgent(
                   agentId = agentId
                )
            }
        }
    }

    /**
     * Instructs the core to destroy the search result iterator referenced by `searchResultIteratorId`.
     */
    class DestroyIterator(
        val searchResultIteratorId: Int
    ) : SearchOutgoingNotification("ISearchDestroyIteratorNotification") {

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator?.writeFieldName("searchResultIteratorId")
            generator?.writeNumber(this.searchResultIteratorId)
        }

        companion object {
            fun parse(node: ObjectNode): DestroyIterator {
                // Same rule as DestroyAgent: a missing key throws, and an unconvertible value
                // becomes 0.
                val searchResultIteratorIdProp = node.get("searchResultIteratorId") ?: throw IOException("JsonParser: Property missing when parsing DestroyIterator: 'searchResultIteratorId'")
                val searchResultIteratorId = searchResultIteratorIdProp.asInt()

                return DestroyIterator(
                   searchResultIteratorId = searchResultIteratorId
                )
            }
        }
    }

    /**
     * Instructs the core to destroy the text search query referenced by `queryId`.
     */
    class DestroyQuery(
        val queryId: Int
    ) : SearchOutgoingNotification("ISearchDestroyTextQueryNotification") {

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator?.writeFieldName("queryId")
            generator?.writeNumber(this.queryId)
        }

        companion object {
            fun parse(node: ObjectNode): DestroyQuery {
                val queryIdProp = node.get("queryId") ?: throw IOException("JsonParser: Property missing when parsing DestroyQuery: 'queryId'")
                val queryId = queryIdProp.asInt()

                return DestroyQuery(
                   queryId = queryId
                )
            }
        }
    }

    /**
     * Instructs the core to execute the text search query referenced by `queryId` over the given
     * `readerPublicationDocumentIndexes`, with results referenced by `searchResultIteratorId`.
     */
    class ExecuteQuery(
        val queryId: Int,

        val searchResultIteratorId: Int,

        val readerPublicationDocumentIndexes: List<ReaderPublicationDocumentIndexes>
    ) : SearchOutgoingNotification("ISearchExecuteQueryNotification") {

        /**
         * Output order is queryId, then searchResultIteratorId, then the array. parse reads by
         * key, so it does not depend on this order.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator?.writeFieldName("queryId")
            generator?.writeNumber(this.queryId)
            generator?.writeFieldName("searchResultIteratorId")
            generator?.writeNumber(this.searchResultIteratorId)
            generator?.writeFieldName("readerPublicationDocumentIndexes")
            generator?.writeStartArray()
            for (item in this.readerPublicationDocumentIndexes) {
                // Each element's serialize writes only fields, so each one is wrapped in its own
                // start/end object. Two items give [{...},{...}], and an empty list gives [].
                generator?.writeStartObject()
                item.serialize(generator)
                generator?.writeEndObject()
            }
            generator?.writeEndArray()
        }

        companion object {
            fun parse(node: ObjectNode): ExecuteQuery {
                val queryIdProp = node.get("queryId") ?: throw IOException("JsonParser: Property missing when parsing ExecuteQuery: 'queryId'")
                val queryId = queryIdProp.asInt()
                val searchResultIteratorIdProp = node.get("searchResultIteratorId") ?: throw IOException("JsonParser: Property missing when parsing ExecuteQuery: 'searchResultIteratorId'")
                val searchResultIteratorId = searchResultIteratorIdProp.asInt()
                // The key is required, but an empty array is accepted and produces an empty list.
                val readerPublicationDocumentIndexesProp = node.get("readerPublicationDocumentIndexes") ?: throw IOException("JsonParser: Property missing when parsing ExecuteQuery: 'readerPublicationDocumentIndexes'")
                // Initial capacity: the collection's size if known, else 10
                val readerPublicationDocumentIndexes = ArrayList<ReaderPublicationDocumentIndexes>(if (readerPublicationDocumentIndexesProp is Collection<*>) readerPublicationDocumentIndexesProp.size else 10)
                // Iterating a JsonNode walks its child elements. A scalar value has none, so it
                // also yields an empty list rather than an error.
                for (item in readerPublicationDocumentIndexesProp) {
                    // A single non-object element aborts the whole parse with IOException, and no
                    // partial list is returned.
                    if (item !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing ReaderPublicationDocumentIndexes. Actual: ${item}")
                    }

                    readerPublicationDocumentIndexes.add(ReaderPublicationDocumentIndexes.parse(item))
                }

                return ExecuteQuery(
                   queryId = queryId,
                   searchResultIteratorId = searchResultIteratorId,
                   readerPublicationDocumentIndexes = readerPublicationDocumentIndexes
                )
            }
        }
    }
    /**
     * Instructs the core to create a text search query referenced by `queryId`.
     */
    class CreateTextQuery(
        val queryId: Int,

        val queryString: String,

        val options: TextSearchQueryOptions
    ) : SearchOutgoingNotification("ISearchCreateTextQueryNotification") {

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator?.writeFieldName("queryId")
            generator?.writeNumber(this.queryId)
            generator?.writeFieldName("queryString")
            generator?.writeString(this.queryString)
            generator?.writeFieldName("options")
            // Options are nested as an object: this line opens it,
            // TextSearchQueryOptions.serialize fills in its fields, and the line after that closes
            // it.
            generator?.writeStartObject()
            this.options.serialize(generator)
            generator?.writeEndObject()
        }

        companion object {
            fun parse(node: ObjectNode): CreateTextQuery {
                val queryIdProp = node.get("queryId") ?: throw IOException("JsonParser: Property missing when parsing CreateTextQuery: 'queryId'")
                val queryId = queryIdProp.asInt()
                val queryStringProp = node.get("queryString") ?: throw IOException("JsonParser: Property missing when parsing CreateTextQuery: 'queryString'")
                // asText returns the node's text form, so a numeric value such as 5 arrives as "5"
                // instead of failing.
                val queryString = queryStringProp.asText()
                val optionsProp = node.get("options") ?: throw IOException("JsonParser: Property missing when parsing CreateTextQuery: 'options'")
                // Unlike the integer fields, options is type-checked: a non-object value raises
                // IOException before TextSearchQueryOptions.parse ever sees it.
                if (optionsProp !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing TextSearchQueryOptions. Actual: ${optionsProp}")
                }
                val options = TextSearchQueryOptions.parse(optionsProp)

                return CreateTextQuery(
                   queryId = queryId,
                   queryString = queryString,
                   options = options
                )
            }
        }
    }

    /**
     * Instructs the core to create a search agent with an id of `agentId`.
     */
    class CreateAgent(
        val agentId: Int
    ) : SearchOutgoingNotification("ISearchCreateAgentNotification") {

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator?.writeFieldName("agentId")
            generator?.writeNumber(this.agentId)
        }

        companion object {
            fun parse(node: ObjectNode): CreateAgent {
                val agentIdProp = node.get("agentId") ?: throw IOException("JsonParser: Property missing when parsing CreateAgent: 'agentId'")
                val agentId = agentIdProp.asInt()

                return CreateAgent(
                   agentId = agentId
                )
            }
        }
    }

    /**
     * Instructs the agent referenced by `agentId` to set the text search query referenced by `queryId`, or none if it is null.
     */
    class AgentSetQuery(
        val agentId: Int,

        val queryId: Int?
    ) : SearchOutgoingNotification("ISearchAgentSetQueryNotification") {

        /**
         * queryId is nullable in Kotlin, but its key is always written: as a number when set and
         * as an explicit JSON null otherwise. This matters because parse below rejects a missing
         * key.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator?.writeFieldName("agentId")
            generator?.writeNumber(this.agentId)
            if (this.queryId != null) generator?.writeFieldName("queryId")
            // writeNullField writes both the name and null, which is why the separate field-name
            // line is skipped in that case. For example, agentId 3 with queryId null gives
            // "agentId":3,"queryId":null.
            if (this.queryId != null) generator?.writeNumber(this.queryId) else if (this.queryId == null) generator?.writeNullField("queryId")
        }

        companion object {
            fun parse(node: ObjectNode): AgentSetQuery {
                val agentIdProp = node.get("agentId") ?: throw IOException("JsonParser: Property missing when parsing AgentSetQuery: 'agentId'")
                val agentId = agentIdProp.asInt()
                // The key must be present even when its value is null, which matches serialize
                // writing it in both cases.
                val queryIdProp = node.get("queryId") ?: throw IOException("JsonParser: Property missing when parsing AgentSetQuery: 'queryId'")
                // isNull separates an explicit JSON null, mapped back to null, from a number. This
                // lets a serialized null round-trip as null instead of becoming 0 through asInt.
                val queryId = if (queryIdProp.isNull) null else queryIdProp.asInt()

                return AgentSetQuery(
                   agentId = agentId,
                   queryId = queryId
                )
            }
        }
    }
}
