/*
 * Maps each text alignment constant to its lowercase JSON string and back.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class TextAlignment(

    val value: String

) {

    CENTER(
        value = "center"
    ),
    JUSTIFY(
        value = "justify"
    ),
    LEFT(
        value = "left"
    ),
    RIGHT(
        value = "right"
    );

    companion object {

        /**
         * Built once, on the first parse, from all four constants and keyed by their values.
         * Lookup is exact and case-sensitive, so "Center" or " left" is not found.
         */
        private val valueMapper: Map<String, TextAlignment> by lazy {
            HashMap<String, TextAlignment>().apply {
                for (enum in TextAlignment.values()) {
                    put(enum.value, enum)
                }
            }
        }

        @Throws(IOException::class)
        fun parse(node: JsonNode): TextAlignment {
            // Any node kind is looked up through asText(), so it matches only if that text equals
            // a value. The error message shows the node in its JSON form.
            return valueMapper[node.asText()] ?: throw IOException(
                "JsonParser: Unexpected enum value for TextAlignment: '$node'"
            )
        }
    }

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        // Writes a bare string value, so the caller must write the field name first.
        generator.writeString(this@TextAlignment.value)
    }
}
