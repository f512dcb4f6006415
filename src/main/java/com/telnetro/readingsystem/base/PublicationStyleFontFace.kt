/*
 * Carries one font face the app supplies and converts it to and from the fields of a JSON object.
 * serialize writes the three fields into an object the caller has opened, and parse reads them
 * back, throwing IOException when any of the three keys is missing.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * A font face the app supplies to the content: its family name, the data's format and the data
 * itself (base64).
 */
data class PublicationStyleFontFace(
    val fontFamily: String,
    val sourceData: String,
    val sourceFormat: FontFormat,
) {
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeStringField("fontFamily", fontFamily)
        generator.writeStringField("sourceData", sourceData)
        generator.writeFieldName("sourceFormat")
        // Only the field name is written here; the value after it is left to FontFormat.serialize.
        sourceFormat.serialize(generator)
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): PublicationStyleFontFace {
            fun required(name: String) = node.get(name)
                ?: throw IOException("JsonParser: Property missing when parsing PublicationStyleFontFace: '$name'")
            return PublicationStyleFontFace(
                fontFamily = required("fontFamily").asText(),
                sourceData = required("sourceData").asText(),
                sourceFormat = FontFormat.parse(required("sourceFormat")),
            )
        }
    }
}
