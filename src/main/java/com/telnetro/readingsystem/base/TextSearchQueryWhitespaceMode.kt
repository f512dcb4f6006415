/*
 * Lists the whitespace handling modes for a text search query. Each mode is written to JSON as its
 * value string and read back by an exact, case-sensitive lookup of that string.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

public enum class TextSearchQueryWhitespaceMode(public val value: String) {
    COLLAPSE("COLLAPSE"),
    IGNORE("IGNORE"),
    ;

    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeString(this.value)
    }

    public companion object {

        /**
         * Built once, on the first parse. The keys are the value strings, so lowercase or unknown
         * text finds no entry and parse throws.
         */
        private val valueMapper: Map<String, TextSearchQueryWhitespaceMode> by lazy {
            entries.associateBy(TextSearchQueryWhitespaceMode::value)
        }

        @Throws(IOException::class)
        public fun parse(node: JsonNode): TextSearchQueryWhitespaceMode {
            return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for TextSearchQueryWhitespaceMode: '${node}'")
        }
    }
}
