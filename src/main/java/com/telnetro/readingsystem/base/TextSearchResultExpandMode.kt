/*
 * Lists how far a text search result is widened: not at all, to a word boundary, or to a content
 * block boundary. Each mode serializes as its value string, and parse maps that string back
 * through a lazily built table.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

public enum class TextSearchResultExpandMode(public val value: String) {
    NO_EXPAND("NO_EXPAND"),
    EXPAND_TO_WORD_BOUNDARY("EXPAND_TO_WORD_BOUNDARY"),
    EXPAND_TO_CONTENT_BLOCK_BOUNDARY("EXPAND_TO_CONTENT_BLOCK_BOUNDARY"),
    ;

    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeString(this.value)
    }

    public companion object {

        private val valueMapper: Map<String, TextSearchResultExpandMode> by lazy {
            entries.associateBy(TextSearchResultExpandMode::value)
        }

        @Throws(IOException::class)
        public fun parse(node: JsonNode): TextSearchResultExpandMode {
            // The lookup uses the node's text, so any value that matches no entry, such as a JSON
            // null, throws IOException.
            return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for TextSearchResultExpandMode: '${node}'")
        }
    }
}
