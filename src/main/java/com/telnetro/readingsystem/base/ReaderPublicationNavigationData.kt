/*
 * Converts the list of navigation collections to and from JSON under the single key
 * navigationCollections. serialize opens and closes an object for each collection around that
 * collection's field-only serialize. parse requires the key and passes each element to
 * ReaderPublicationNavigationCollectionData.parse, keeping the array order.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * The navigation of a reader publication: all its navigation collections, in publication order.
 */
data class ReaderPublicationNavigationData(
    val navigationCollections: List<ReaderPublicationNavigationCollectionData>,
) {
    /** Writes only the field entries; the caller opens and closes the enclosing object. */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("navigationCollections")
        generator.writeStartArray()
        for (collection in navigationCollections) {
            // The braces are written here because the collection's serialize writes only its field
            // entries.
            generator.writeStartObject()
            collection.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): ReaderPublicationNavigationData {
            val collectionsNode = node.get("navigationCollections")
                ?: throw IOException("JsonParser: Property missing when parsing ReaderPublicationNavigationData: 'navigationCollections'")
            // An empty array gives an empty list. An element that is not an object throws an
            // IOException and stops the parse.
            return ReaderPublicationNavigationData(collectionsNode.map {
                if (it !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing ReaderPublicationNavigationCollectionData. Actual: $it")
                ReaderPublicationNavigationCollectionData.parse(it)
            })
        }
    }
}
