/*
 * Converts a navigation entry and its nested entries to and from JSON. serialize and parse both
 * call themselves on children, so a tree of nested entries round-trips. The locator key is always
 * written, either as an object or as JSON null. parse requires the key, so a null locator survives
 * the round trip, while an absent key is an error.
 */
package com.telnetro.readingsystem.base

import app.locator.SimpleLocatorData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * One entry of a navigation collection (a table of contents line, a landmark, ...): its text, the
 * place it points at (null for a heading without a target) and its nested entries.
 */
data class ReaderPublicationNavigationItemData(
    val children: List<ReaderPublicationNavigationItemData>,
    val id: Int,
    val locator: SimpleLocatorData?,
    val textContent: String,
) {
    /** Writes only the field entries; the caller opens and closes the enclosing object. */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("children")
        generator.writeStartArray()
        for (child in children) {
            // Each child gets its braces here and then writes its own fields through this same
            // method, one level deeper.
            generator.writeStartObject()
            child.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
        generator.writeFieldName("id")
        generator.writeNumber(id)
        if (locator != null) {
            generator.writeFieldName("locator")
            generator.writeStartObject()
            locator.writeTo(generator)
            generator.writeEndObject()
        } else {
            // An entry without a target still gets the key, written as null, so the parse below,
            // which requires the key, accepts it.
            generator.writeNullField("locator")
        }
        generator.writeFieldName("textContent")
        generator.writeString(textContent)
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): ReaderPublicationNavigationItemData {
            val childrenNode = node.get("children")
                ?: throw IOException("JsonParser: Property missing when parsing ReaderPublicationNavigationItemData: 'children'")
            val children = childrenNode.map {
                if (it !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing ReaderPublicationNavigationItemData. Actual: $it")
                // Recursive call that parses a child entry and its own children by the same rules.
                // A child that is not an object throws before the recursion.
                parse(it)
            }
            val id = node.get("id")?.asInt()
                ?: throw IOException("JsonParser: Property missing when parsing ReaderPublicationNavigationItemData: 'id'")
            val locatorNode = node.get("locator")
                ?: throw IOException("JsonParser: Property missing when parsing ReaderPublicationNavigationItemData: 'locator'")
            // For example, "locator": null gives a null locator, an object is passed to
            // SimpleLocatorData.fromJson, and a string such as "x" throws.
            val locator = when {
                locatorNode.isNull -> null
                locatorNode is ObjectNode -> SimpleLocatorData.fromJson(locatorNode)
                else -> throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $locatorNode")
            }
            val textContent = node.get("textContent")?.asText()
                ?: throw IOException("JsonParser: Property missing when parsing ReaderPublicationNavigationItemData: 'textContent'")
            return ReaderPublicationNavigationItemData(children, id, locator, textContent)
        }
    }
}
