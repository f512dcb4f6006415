/*
 * Holds text search query options and maps them to and from JSON through Jackson. serialize writes
 * bare fields into an object the caller has already opened, and parse reads them back from an
 * ObjectNode, using the constructor defaults for absent keys so that a round trip keeps every
 * value.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

public data class TextSearchQueryOptions(
    public val ignoreCase: Boolean = true,
    public val searchResultOptions: TextSearchResultOptions = TextSearchResultOptions(),
    public val whitespaceMode: TextSearchQueryWhitespaceMode = TextSearchQueryWhitespaceMode.COLLAPSE,
) {

    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("ignoreCase")
        generator.writeBoolean(this.ignoreCase)

        generator.writeFieldName("searchResultOptions")
        // TextSearchResultOptions.serialize writes only its fields, so the start and end of its
        // object are written here.
        generator.writeStartObject()
        this.searchResultOptions.serialize(generator)
        generator.writeEndObject()

        generator.writeFieldName("whitespaceMode")
        this.whitespaceMode.serialize(generator)
    }

    public companion object {
        @Throws(IOException::class)
        public fun parse(node: ObjectNode): TextSearchQueryOptions {
            val ignoreCase = node["ignoreCase"]?.asBoolean() ?: true
            val searchResultOptions = node["searchResultOptions"]?.let {
                // A value that is present but not an object is rejected rather than replaced by
                // the defaults.
                if (it !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing TextSearchResultOptions. Actual: $it")
                }
                TextSearchResultOptions.parse(it)
            } ?: TextSearchResultOptions()
            // Unknown text throws IOException from the enum parse rather than falling back to
            // COLLAPSE.
            val whitespaceMode = node["whitespaceMode"]?.let { TextSearchQueryWhitespaceMode.parse(it) } ?: TextSearchQueryWhitespaceMode.COLLAPSE

            return TextSearchQueryOptions(ignoreCase, searchResultOptions, whitespaceMode)
        }
    }
}
