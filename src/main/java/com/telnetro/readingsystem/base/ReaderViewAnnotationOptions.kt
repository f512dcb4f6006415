package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * How one view annotation is drawn: CSS properties for its elements, and the ones used while the
 * pointer is over it. Null leaves the layer's defaults in place.
 */
data class ReaderViewAnnotationOptions(
    val cssStyles: Map<String, String>? = null,
    val hoverCssStyles: Map<String, String>? = null,
) {
    /** Writes only the field entries; the caller opens and closes the enclosing object. */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        writeStyles(generator, "cssStyles", cssStyles)
        writeStyles(generator, "hoverCssStyles", hoverCssStyles)
    }

    companion object {
        @Throws(IOException::class)
        internal fun writeStyles(generator: JsonGenerator, name: String, styles: Map<String, String>?) {
            generator.writeFieldName(name)
            if (styles == null) {
                generator.writeNull()
                return
            }
            generator.writeStartObject()
            for ((property, value) in styles) {
                generator.writeStringField(property, value)
            }
            generator.writeEndObject()
        }

        /** A missing or null entry reads as null; a value that is not an object is rejected. */
        @Throws(IOException::class)
        internal fun parseStyles(node: ObjectNode, name: String, owner: String): Map<String, String>? {
            val stylesNode = node.get(name)
            if (stylesNode == null || stylesNode.isNull) return null
            if (stylesNode !is ObjectNode) {
                throw IOException("JsonParser: Expected an object when parsing $owner.$name. Actual: $stylesNode")
            }
            val styles = LinkedHashMap<String, String>()
            val fields = stylesNode.fields()
            while (fields.hasNext()) {
                val (property, value) = fields.next()
                styles[property] = value.asText()
            }
            return styles
        }

        @Throws(IOException::class)
        fun parse(node: ObjectNode): ReaderViewAnnotationOptions = ReaderViewAnnotationOptions(
            cssStyles = parseStyles(node, "cssStyles", "ReaderViewAnnotationOptions"),
            hoverCssStyles = parseStyles(node, "hoverCssStyles", "ReaderViewAnnotationOptions"),
        )
    }
}
