/*
 * Reads and writes the list of navigation item references as a JSON array under "references". Each
 * element is delegated to the reference's own serialize and parse, and this class supplies only
 * the array and the object wrappers around each element.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * The navigation items that refer to a content location, as fetchNavigationItemReferences returns them.
 */
data class FetchNavigationItemReferencesResultData(
    val references: List<ReaderPublicationNavigationItemReferenceData>,
) {
    /** Writes only the field entries; the caller opens and closes the enclosing object. */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("references")
        // An empty list is written as "references": [], never as null or as a missing field.
        generator.writeStartArray()
        for (reference in references) {
            // Each reference's serialize writes only field entries, so every element is wrapped in
            // its own object here.
            generator.writeStartObject()
            reference.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): FetchNavigationItemReferencesResultData {
            // The field is required: a missing "references" throws. An empty array parses to an
            // empty list.
            val referencesNode = node.get("references")
                ?: throw IOException("JsonParser: Property missing when parsing FetchNavigationItemReferencesResultData: 'references'")
            return FetchNavigationItemReferencesResultData(referencesNode.map {
                // Any element that is not an object stops the whole parse. No partial list is
                // returned.
                if (it !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing ReaderPublicationNavigationItemReferenceData. Actual: $it")
                ReaderPublicationNavigationItemReferenceData.parse(it)
            })
        }
    }
}
