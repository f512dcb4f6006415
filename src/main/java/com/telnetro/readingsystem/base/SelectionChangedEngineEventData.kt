/*
 * Carries a selection change from the reader engine: whether it is a range or a caret, plus an
 * optional locator, document index and text. It maps this data to and from JSON. serialize first
 * lets ReaderViewEngineEventData write the shared fields, then appends its own, writing explicit
 * nulls for absent values. parse reads the same keys back. objectType may be omitted and falls
 * back to the selection-changed constant, but every other key must be present even when its value
 * is null.
 */
package com.telnetro.readingsystem.base

import app.locator.SimpleLocatorData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

class SelectionChangedEngineEventData(
    objectType: EngineEventDataObjectType = EngineEventDataObjectType.SELECTION_CHANGED_ENGINE_EVENT,
    type: EngineEventDataType,
    val isRange: Boolean, // Whether the selection is a range or a caret.
    val locator: SimpleLocatorData?, // Data object representing the range of the selection.
    val readerDocumentIndexInSpine: Int?,
    val selectionText: String?, // Text representation of this selection.
): ReaderViewEngineEventData(objectType, type) {
    /**
     * Field order is the base fields, then isRange, locator, readerDocumentIndexInSpine and
     * selectionText. No start or end object is written here, so the caller owns the enclosing
     * braces.
     */
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
        generator.writeFieldName("isRange")
        generator.writeBoolean(isRange)
        // Each nullable field is written as JSON null rather than skipped, because parse throws
        // when any of these keys is missing.
        if (locator != null) {
            generator.writeFieldName("locator")
            generator.writeStartObject()
            locator.writeTo(generator)
            generator.writeEndObject()
        } else {
            generator.writeNullField("locator")
        }
        if (readerDocumentIndexInSpine != null) {
            generator.writeFieldName("readerDocumentIndexInSpine")
            generator.writeNumber(readerDocumentIndexInSpine)
        } else {
            generator.writeNullField("readerDocumentIndexInSpine")
        }
        if (selectionText != null) {
            generator.writeFieldName("selectionText")
            generator.writeString(selectionText)
        } else {
            generator.writeNullField("selectionText")
        }
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): SelectionChangedEngineEventData {
            val objectType = run {
                // Only objectType has a default. A missing key yields
                // SELECTION_CHANGED_ENGINE_EVENT instead of an IOException.
                val rawNode = node.get("objectType") ?: return@run EngineEventDataObjectType.SELECTION_CHANGED_ENGINE_EVENT
                EngineEventDataObjectType.parse(rawNode)
            }
            val type = run {
                val rawNode = node.get("type") ?: throw IOException("JsonParser: Property missing when parsing SelectionChangedEngineEventData: 'type'")
                EngineEventDataType.parse(rawNode)
            }
            val isRange = run {
                val rawNode = node.get("isRange") ?: throw IOException("JsonParser: Property missing when parsing SelectionChangedEngineEventData: 'isRange'")
                // asBoolean coerces, so the text node "true" also reads as true, and values that
                // cannot be converted read as false.
                rawNode.asBoolean()
            }
            val locator = run {
                val rawNode = node.get("locator") ?: throw IOException("JsonParser: Property missing when parsing SelectionChangedEngineEventData: 'locator'")
                // A JSON null that is present maps to a Kotlin null. The same two-step check, key
                // first and then isNull, is repeated for readerDocumentIndexInSpine and
                // selectionText.
                if (rawNode.isNull) return@run null
                if (rawNode !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: " + rawNode)
                SimpleLocatorData.fromJson(rawNode)
            }
            val readerDocumentIndexInSpine = run {
                val rawNode = node.get("readerDocumentIndexInSpine") ?: throw IOException("JsonParser: Property missing when parsing SelectionChangedEngineEventData: 'readerDocumentIndexInSpine'")
                if (rawNode.isNull) return@run null
                rawNode.asInt()
            }
            val selectionText = run {
                val rawNode = node.get("selectionText") ?: throw IOException("JsonParser: Property missing when parsing SelectionChangedEngineEventData: 'selectionText'")
                if (rawNode.isNull) return@run null
                rawNode.asText()
            }
            return SelectionChangedEngineEventData(objectType, type, isRange, locator, readerDocumentIndexInSpine, selectionText)
        }
    }
}
