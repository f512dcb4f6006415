/*
 * Converts a navigation collection to and from JSON. serialize writes children as an array,
 * wrapping each item in an object around the item's own field-only serialize, and then writes the
 * type. parse requires both keys and passes each array element to
 * ReaderPublicationNavigationItemData.parse, which also parses nested entries. It throws an
 * IOException for an absent key or an element that is not an object.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * One navigation collection of a publication (its table of contents, landmarks, page list, ...)
 * with its top-level entries.
 */
data class ReaderPublicationNavigationCollectionData(
    val children: List<ReaderPublicationNavigationItemData>,
    val type: NavigationCollectionType,
) {
    /** Writes only the field entries; the caller opens and closes the enclosing object. */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("children")
        generator.writeStartArray()
        for (child in children) {
            // The item's serialize writes only fields, so each item's braces come from here.
            // Without them the array would hold bare fields and the JSON would be invalid.
            generator.writeStartObject()
            child.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
        generator.writeFieldName("type")
        type.serialize(generator)
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): ReaderPublicationNavigationCollectionData {
            val childrenNode = node.get("children")
                ?: throw IOException("JsonParser: Property missing when parsing ReaderPublicationNavigationCollectionData: 'children'")
            val children = childrenNode.map {
                // One element that is not an object fails the whole parse, so no partial list of
                // children is returned.
                if (it !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing ReaderPublicationNavigationItemData. Actual: $it")
                ReaderPublicationNavigationItemData.parse(it)
            }
            val typeNode = node.get("type")
                ?: throw IOException("JsonParser: Property missing when parsing ReaderPublicationNavigationCollectionData: 'type'")
            return ReaderPublicationNavigationCollectionData(children, NavigationCollectionType.parse(typeNode))
        }
    }
}
