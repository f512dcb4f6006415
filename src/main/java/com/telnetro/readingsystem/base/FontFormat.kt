/*
 * Maps each font format to the media type string used in JSON. serialize writes that string as a
 * bare value, and parse returns the constant whose value matches the node's text.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * The format of a font face's data, as its media type.
 */
enum class FontFormat(val value: String) {
    FONT_TTF("font/ttf"),
    FONT_OTF("font/otf"),
    FONT_WOFF("font/woff"),
    FONT_WOFF2("font/woff2");

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    companion object {
        /**
         * Built on first use. Text with no matching constant, such as "font/svg", finds nothing,
         * so parse throws.
         */
        private val valueMapper: Map<String, FontFormat> by lazy { values().associateBy { it.value } }

        @Throws(IOException::class)
        fun parse(node: JsonNode): FontFormat =
            valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for FontFormat: '$node'")
    }
}
