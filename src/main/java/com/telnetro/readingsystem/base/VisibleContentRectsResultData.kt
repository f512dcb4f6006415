/*
 * Bundles an optional bounding rectangle, a locator and a list of VisibleContentRectData entries,
 * and converts them to and from JSON. serialize writes its fields into an object the caller has
 * already started. It gives the rectangle, the locator and each list entry their own object around
 * writeTo or serialize. parse requires all three keys to be present, and only boundingClientRect
 * may hold JSON null.
 */
package com.telnetro.readingsystem.base

import app.locator.SimpleLocatorData
import app.svg.model.Rect2
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class VisibleContentRectsResultData(
    val boundingClientRect: Rect2?,
    val locator: SimpleLocatorData,
    val rects: List<VisibleContentRectData>,
) {
    fun serialize(generator: JsonGenerator) {
        // A null rectangle is written as an explicit null field rather than left out, because
        // parse throws when the boundingClientRect key is missing.
        if (boundingClientRect != null) {
            generator.writeFieldName("boundingClientRect")
            generator.writeStartObject()
            boundingClientRect.writeTo(generator)
            generator.writeEndObject()
        } else {
            generator.writeNullField("boundingClientRect")
        }

        generator.writeFieldName("locator")
        generator.writeStartObject()
        locator.writeTo(generator)
        generator.writeEndObject()
        generator.writeFieldName("rects")
        generator.writeStartArray()
        // Entries keep their list order, and an empty list writes [].
        for (i in rects) {
            generator.writeStartObject()
            i.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
    }
    companion object {
        fun parse(node: ObjectNode): VisibleContentRectsResultData {
            // There are four outcomes. A missing key throws, JSON null gives a null rectangle, and
            // an object goes to Rect2.RectParser. Any other type, such as a number, throws.
            val boundingClientRect: Rect2? = when(val value = node.get("boundingClientRect")) {
                null -> {
                    throw IOException("JsonParser: Property missing when parsing VisibleContentRectsResultData: 'boundingClientRect'")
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
            val locator: SimpleLocatorData = when(val value = node.get("locator")) {
                null -> {
                    throw IOException("JsonParser: Property missing when parsing VisibleContentRectsResultData: 'locator'")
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
            val rects: List<VisibleContentRectData> = when(val value = node.get("rects")) {
                null -> {
                    throw IOException("JsonParser: Property missing when parsing VisibleContentRectsResultData: 'rects'")
                }
                else -> {
                    // map walks the node's children, so [] gives an empty list and [1] throws
                    // because 1 is not an object. A scalar or JSON null has no children, so it
                    // yields an empty list instead of an error.
                    value.map {
                        when (it) {
                            is ObjectNode -> {
                                VisibleContentRectData.parse(it)
                            }
                            else -> throw IOException("JsonParser: Expected an object when parsing VisibleContentRectData. Actual: $it")
                        }
                    }
                }
            }
            return VisibleContentRectsResultData(
                boundingClientRect = boundingClientRect,
                locator = locator,
                rects = rects,
            )
        }
    }
}
