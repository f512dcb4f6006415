/*
 * Converts single-document scroll renderer settings to and from JSON with Jackson. serialize
 * writes the fields into an object the caller has already opened and will close, and parse reads
 * them back from an ObjectNode, so the field names on both sides must match. Unset lengths are
 * left out on write and read back as null, while the boolean and colour are always written.
 */
package com.telnetro.readingsystem.renderer

import app.svg.model.Length
import app.svg.model.LengthUnit
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Config options used when working with the SingleDocumentScrollRenderer.
 */
data class SingleDocumentScrollRendererOptions (
    /**
     * (optional) Max width of the reading area.
     */
    val maxWidth: Length? = null,
    /**
     * (optional) The offset from the bottom of the reading area.
     */
    val readingAreaOffsetBottom: Length? = null,
    /**
     * (optional) The offset from the top of the reading area.
     */
    val readingAreaOffsetTop: Length? = null,
    /**
     * (default: false) When true, the aspect ratio for a page is ignored.
     */
    val ignoreAspectRatio: Boolean = false,
    /**
     * (default: #ffffff) The background color for the pages
     */
    val pageBackgroundColor: String = "#ffffff",
) {
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        // A null length writes no field at all rather than a JSON null, which matters because
        // parse rejects an explicit null here.
        maxWidth?.run {
            generator.writeFieldName("maxWidth")
            // Each length becomes a nested object; its contents come from Length.writeTo, and
            // parse expects them to carry "value" and "unit" keys.
            generator.writeStartObject()
            this.writeTo(generator)
            generator.writeEndObject()
        }

        readingAreaOffsetBottom?.run {
            generator.writeFieldName("readingAreaOffsetBottom")
            generator.writeStartObject()
            this.writeTo(generator)
            generator.writeEndObject()
        }

        readingAreaOffsetTop?.run {
            generator.writeFieldName("readingAreaOffsetTop")
            generator.writeStartObject()
            this.writeTo(generator)
            generator.writeEndObject()
        }

        // Written unconditionally, so output from this method never relies on parse's defaults.
        generator.writeFieldName("ignoreAspectRatio")
        generator.writeBoolean(ignoreAspectRatio)
        generator.writeFieldName("pageBackgroundColor")
        generator.writeString(pageBackgroundColor)
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): SingleDocumentScrollRendererOptions {
            // A missing key yields null, but any present non-object node, including a JSON null,
            // fails the type check below and throws.
            val maxWidth = node.get("maxWidth")?.let {
                if (it !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing Length. Actual: $it")
                }
                // asDouble accepts numbers and numeric text, so both 600 and "600" give 600.0.
                val value = it.get("value")?.asDouble()
                    ?: throw IOException("JsonParser: Property missing when parsing Length: 'value'")
                // The raw unit node, not its text, is handed to LengthUnitParser, which decides
                // what forms are accepted.
                val unit = it.get("unit")
                    ?: throw IOException("JsonParser: Property missing when parsing Length: 'unit'")
                Length(value, LengthUnit.LengthUnitParser.parse(unit))
            }
            val readingAreaOffsetBottom = node.get("readingAreaOffsetBottom")?.let {
                if (it !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing Length. Actual: $it")
                }
                val value = it.get("value")?.asDouble()
                    ?: throw IOException("JsonParser: Property missing when parsing Length: 'value'")
                val unit = it.get("unit")
                    ?: throw IOException("JsonParser: Property missing when parsing Length: 'unit'")
                Length(value, LengthUnit.LengthUnitParser.parse(unit))
            }
            val readingAreaOffsetTop = node.get("readingAreaOffsetTop")?.let {
                if (it !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing Length. Actual: $it")
                }
                val value = it.get("value")?.asDouble()
                    ?: throw IOException("JsonParser: Property missing when parsing Length: 'value'")
                val unit = it.get("unit")
                    ?: throw IOException("JsonParser: Property missing when parsing Length: 'unit'")
                Length(value, LengthUnit.LengthUnitParser.parse(unit))
            }
            // Comparing with true turns a missing key into false, matching the constructor
            // default.
            val ignoreAspectRatio = node.get("ignoreAspectRatio")?.asBoolean() == true
            // A missing key falls back to the same colour as the constructor default.
            val pageBackgroundColor = node.get("pageBackgroundColor")?.asText() ?: "#ffffff"
            return SingleDocumentScrollRendererOptions(
                maxWidth,
                readingAreaOffsetBottom,
                readingAreaOffsetTop,
                ignoreAspectRatio,
                pageBackgroundColor,
            )
        }
    }
}
