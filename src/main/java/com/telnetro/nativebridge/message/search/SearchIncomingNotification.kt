/*
 * Defines the search notifications that cross the native bridge as JSON, and converts each one
 * between Kotlin fields and a Jackson object. Writing goes through serialize, which lets the base
 * message write first and then adds this type's fields. Reading goes through each companion parse,
 * which reads the same field names back from an ObjectNode. The type string passed to the base
 * constructor marks which notification a message is. Both kinds share the agent, publication and
 * document-index fields, and the replace kind also carries a list of search result items.
 */
package com.telnetro.nativebridge.message.search

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.SearchResultItem
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Sealed, so the set of notification kinds is fixed to the classes in this file and a when over
 * them can be exhaustive.
 */
sealed class SearchIncomingNotification(type: String) : NativeBridgeMessage(type) {

    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    class AgentRemoveAnnotations(
        val agentId: Int,
        val publicationId: Int,
        val readerDocumentIndex: Int
    ) : SearchIncomingNotification("ISearchAgentRemoveAnnotationsNotification") {

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            // Base output comes first, and this method then writes only name and value pairs; it
            // never opens or closes the enclosing object itself.
            super.serialize(generator)
            generator.writeFieldName("agentId")
            generator.writeNumber(agentId)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            generator.writeFieldName("readerDocumentIndex")
            generator.writeNumber(readerDocumentIndex)
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): AgentRemoveAnnotations {
                // A missing key throws IOException, but asInt does not check the type: an explicit
                // null or a non-numeric value reads as 0, and a numeric string such as "12" reads
                // as 12.
                val agentId = node.get("agentId")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing AgentRemoveAnnotations: 'agentId'")
                val publicationId = node.get("publicationId")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing AgentRemoveAnnotations: 'publicationId'")
                val readerDocumentIndex = node.get("readerDocumentIndex")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing AgentRemoveAnnotations: 'readerDocumentIndex'")
                return AgentRemoveAnnotations(agentId, publicationId, readerDocumentIndex)
            }
        }
    }

    class AgentReplaceAnnotations(
        val agentId: Int,
        val publicationId: Int,
        val readerDocumentIndex: Int,
        val items: List<SearchResultItem>
    ) : SearchIncomingNotification("ISearchAgentReplaceAnnotationsNotification") {

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("agentId")
            generator.writeNumber(agentId)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            generator.writeFieldName("readerDocumentIndex")
            generator.writeNumber(readerDocumentIndex)
            generator.writeFieldName("items")
            // Each item gets its own object opened and closed around its serialize call, so two
            // items come out as [{...},{...}].
            generator.writeStartArray()
            for (item in items) {
                generator.writeStartObject()
                item.serialize(generator)
                generator.writeEndObject()
            }
            generator.writeEndArray()
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): AgentReplaceAnnotations {
                val agentId = node.get("agentId")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing AgentReplaceAnnotations: 'agentId'")
                val publicationId = node.get("publicationId")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing AgentReplaceAnnotations: 'publicationId'")
                val readerDocumentIndex = node.get("readerDocumentIndex")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing AgentReplaceAnnotations: 'readerDocumentIndex'")
                // The key must be present, but its value is not checked to be an array before
                // mapping.
                val itemsNode = node.get("items") ?: throw IOException("JsonParser: Property missing when parsing AgentReplaceAnnotations: 'items'")
                // Mapping walks the node's elements, so an empty array gives an empty list. A null
                // or scalar value has no elements and also gives an empty list rather than an
                // error. Any element that is not an object stops the whole parse.
                val items = itemsNode.map { item ->
                    if (item !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing SearchResultItem. Actual: $item")
                    }
                    SearchResultItem.parse(item)
                }
                return AgentReplaceAnnotations(agentId, publicationId, readerDocumentIndex, items)
            }
        }
    }

}
