/*
 * Describes a visible page with a rectangle that may be null, two integer indexes, a spread slot
 * and two locators, and converts them to and from JSON. serialize writes the six fields in a fixed
 * order into an object the caller has already started. The rectangle and both locators each get
 * their own nested object. parse requires every key and reads each field separately by name, so
 * key order in the input does not matter.
 */
package com.telnetro.readingsystem.base

import app.locator.SimpleLocatorData
import app.svg.model.Rect2
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import publication.PageSpreadSlot
import java.io.IOException

data class VisiblePageData(
    val boundingClientRect: Rect2?,
    val pageIndexInReflowedDocument: Int,
    val pageSpreadSlot: PageSpreadSlot,
    val rangeLocator: SimpleLocatorData,
    val readerDocumentIndexInSpine: Int,
    val startLocator: SimpleLocatorData,
) {
    fun serialize(generator: JsonGenerator) {
        // Null is written as an explicit null field so the key stays present, since parse rejects
        // a missing boundingClientRect.
        if (boundingClientRect != null) {
            generator.writeFieldName("boundingClientRect")
            generator.writeStartObject()
            boundingClientRect.writeTo(generator)
            generator.writeEndObject()
        } else {
            generator.writeNullField("boundingClientRect")
        }

        generator.writeFieldName("pageIndexInReflowedDocument")
        generator.writeNumber(pageIndexInReflowedDocument)
        generator.writeFieldName("pageSpreadSlot")
        // The slot is written as its string value and read back through
        // PageSpreadSlotParser.fromJson, so the two must agree on that string form.
        generator.writeString(pageSpreadSlot.value)
        generator.writeFieldName("rangeLocator")
        // Both locators are wrapped in their own object here, and parse accepts only an object for
        // each of them.
        generator.writeStartObject()
        rangeLocator.writeTo(generator)
        generator.writeEndObject()
        generator.writeFieldName("readerDocumentIndexInSpine")
        generator.writeNumber(readerDocumentIndexInSpine)
        generator.writeFieldName("startLocator")
        generator.writeStartObject()
        startLocator.writeTo(generator)
        generator.writeEndObject()
    }
    companion object {
        fun parse(node: ObjectNode): VisiblePageData {
            // A missing key throws, while JSON null gives a null rectangle. An object goes to
            // Rect2.RectParser, and any other type throws.
            val boundingClientRect: Rect2? = when(val value = node.get("boundingClientRect")) {
                null -> {
                    throw IOException("JsonParser: Property missing when parsing VisiblePageData: 'boundingClientRect'")
                }
                else -> {
                    when {
                        value.isNull -> {
                            null
                        }
                        value is ObjectNode -> {
                            Rect2.RectParser.parse(value)
                        }
                        else -> throw IOException("JsonParser: Expected an object when parsing Rect. Actual: $value")
                    }
                }
            }
            // asInt coerces rather than checks. The text "3" gives 3, and a non-numeric value or
            // JSON null gives 0, so only a missing key is rejected.
            val pageIndexInReflowedDocument: Int = when(val value = node.get("pageIndexInReflowedDocument")) {
                null -> {
                    throw IOException("JsonParser: Property missing when parsing VisiblePageData: 'pageIndexInReflowedDocument'")
                }
                else -> {
                    value.asInt()
                }
            }
            // Unlike the locator fields, the node is passed on as is, without an object or null
            // check here.
            val pageSpreadSlot: PageSpreadSlot = when(val value = node.get("pageSpreadSlot")) {
                null -> {
                    throw IOException("JsonParser: Property missing when parsing VisiblePageData: 'pageSpreadSlot'")
                }
                else -> {
                    PageSpreadSlot.PageSpreadSlotParser.fromJson(value)
                }
            }
            // JSON null is not accepted here and throws, unlike boundingClientRect, because only
            // an ObjectNode reaches the locator parser.
            val rangeLocator: SimpleLocatorData = when(val value = node.get("rangeLocator")) {
                null -> {
                    throw IOException("JsonParser: Property missing when parsing VisiblePageData: 'rangeLocator'")
                }
                else -> {
                    when (value) {
                        is ObjectNode -> {
                            SimpleLocatorData.SimpleLocatorDataParser.fromJson(value)
                        }
                        else -> throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $value")
                    }
                }
            }
            // This uses the same coercion as pageIndexInReflowedDocument, so a non-numeric value
            // becomes 0 instead of failing.
            val readerDocumentIndexInSpine: Int = when(val value = node.get("readerDocumentIndexInSpine")) {
                null -> {
                    throw IOException("JsonParser: Property missing when parsing VisiblePageData: 'readerDocumentIndexInSpine'")
                }
                else -> {
                    value.asInt()
                }
            }
            // This follows the same rule as rangeLocator: only an object is accepted, and null or
            // any other type throws.
            val startLocator: SimpleLocatorData = when(val value = node.get("startLocator")) {
                null -> {
                    throw IOException("JsonParser: Property missing when parsing VisiblePageData: 'startLocator'")
                }
                else -> {
                    when (value) {
                        is ObjectNode -> {
                            SimpleLocatorData.SimpleLocatorDataParser.fromJson(value)
                        }
                        else -> throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $value")
                    }
                }
            }
            return VisiblePageData(
                boundingClientRect = boundingClientRect,
                pageIndexInReflowedDocument = pageIndexInReflowedDocument,
                pageSpreadSlot = pageSpreadSlot,
                rangeLocator = rangeLocator,
                readerDocumentIndexInSpine = readerDocumentIndexInSpine,
                startLocator = startLocator,
            )
        }
    }
}
