/*
 * Holds the two generic fallback font families and their JSON strings. serialize writes the string
 * as a bare value, and parse maps a node's text back to its constant.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * The generic font family the content falls back to when the publication names none.
 */
enum class PublicationStyleOptionsDefaultFontFamily(val value: String) {
    SERIF("SERIF"),
    SANS_SERIF("SANS_SERIF");

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    companion object {
        /**
         * Filled on first use. Text that matches neither "SERIF" nor "SANS_SERIF" makes parse
         * throw an IOException.
         */
        private val valueMapper: Map<String, PublicationStyleOptionsDefaultFontFamily> by lazy { values().associateBy { it.value } }

        @Throws(IOException::class)
        fun parse(node: JsonNode): PublicationStyleOptionsDefaultFontFamily =
            valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for PublicationStyleOptionsDefaultFontFamily: '$node'")
    }
}
