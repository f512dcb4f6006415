/*
 * Defines the responses to search iterator requests that cross the native bridge as JSON. Each
 * pairs a serialize that adds fields after the base message's output with a companion parse that
 * reads them back from an ObjectNode. IteratorNext carries at most one search result. IteratorTake
 * and IteratorTakeRemaining both carry a list and differ only in the type string given to the base
 * constructor. In this file every item is written as a nested object and read with
 * SearchResultItem.parse, so both directions must agree on the field names used here.
 */
package com.telnetro.nativebridge.message.search

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.SearchResultItem
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

sealed class SearchIncomingResponse(type: String) : NativeBridgeMessage(type) {

    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    class IteratorNext(
        val item: SearchResultItem?
    ) : SearchIncomingResponse("ISearchIteratorNextResponse") {

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            // A null item is written as an explicit "item": null rather than left out, because
            // parse treats a missing key as an error.
            if (item != null) {
                generator.writeFieldName("item")
                generator.writeStartObject()
                item.serialize(generator)
                generator.writeEndObject()
            } else {
                generator.writeNullField("item")
            }
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): IteratorNext {
                // A missing key and a JSON null are handled differently: a missing key throws,
                // while "item": null gives an IteratorNext with no item.
                val itemNode = node.get("item") ?: throw IOException("JsonParser: Property missing when parsing IteratorNext: 'item'")
                val item: SearchResultItem?
                item = if (itemNode.isNull) {
                    null
                } else {
                    // Any non-null value that is not an object, such as a number or an array, is
                    // rejected here instead of being passed to SearchResultItem.parse.
                    if (itemNode !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing SearchResultItem. Actual: $itemNode")
                    }
                    SearchResultItem.parse(itemNode)
                }

                return IteratorNext(item)
            }
        }
    }

    class IteratorTakeRemaining(
        val items: List<SearchResultItem>
    ) : SearchIncomingResponse("ISearchIteratorTakeRemainingResponse") {

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("items")
            // Items are written in list order, each inside its own object, so an empty list comes
            // out as "items": [].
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
            fun parse(node: ObjectNode): IteratorTakeRemaining {
                val itemsNode = node.get("items") ?: throw IOException("JsonParser: Property missing when parsing IteratorTakeRemaining: 'items'")
                // An empty array gives an empty list, and a null or scalar value also gives an
                // empty list because it has no elements. The first element that is not an object
                // throws, and no partial list is returned.
                val items = itemsNode.map { item ->
                    if (item !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing SearchResultItem. Actual: $item")
                    }
                    SearchResultItem.parse(item)
                }
                return IteratorTakeRemaining(items)
            }
        }
    }

    /**
     * Has the same fields and JSON shape as IteratorTakeRemaining, so only the type tag sent to
     * the base tells the two apart.
     */
    class IteratorTake(
        val items: List<SearchResultItem>
    ) : SearchIncomingResponse("ISearchIteratorTakeResponse") {

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("items")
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
            fun parse(node: ObjectNode): IteratorTake {
                val itemsNode = node.get("items") ?: throw IOException("JsonParser: Property missing when parsing IteratorTake: 'items'")
                // Same element rules as the other list parses: elements must be objects, and a
                // null or scalar value for "items" gives an empty list.
                val items = itemsNode.map { item ->
                    if (item !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing SearchResultItem. Actual: $item")
                    }
                    SearchResultItem.parse(item)
                }
                return IteratorTake(items)
            }
        }
    }

}
