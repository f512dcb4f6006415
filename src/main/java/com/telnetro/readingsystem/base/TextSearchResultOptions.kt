/*
 * Holds how search results are presented: the expand mode and how many characters of context to
 * take after and before a match. serialize writes its three fields into an object the caller
 * opened, as TextSearchQueryOptions does around it, and parse reads them back with defaults for
 * absent keys.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

public data class TextSearchResultOptions(
    public val expandMode: TextSearchResultExpandMode = TextSearchResultExpandMode.EXPAND_TO_WORD_BOUNDARY,
    public val numberOfCharactersAfter: Int = 40,
    public val numberOfCharactersBefore: Int = 40,
) {

    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("expandMode")
        this.expandMode.serialize(generator)
        generator.writeFieldName("numberOfCharactersAfter")
        generator.writeNumber(this.numberOfCharactersAfter)
        generator.writeFieldName("numberOfCharactersBefore")
        generator.writeNumber(this.numberOfCharactersBefore)
    }

    public companion object {
        @Throws(IOException::class)
        public fun parse(node: ObjectNode): TextSearchResultOptions {
            val expandMode = node["expandMode"]?.let { TextSearchResultExpandMode.parse(it) } ?: TextSearchResultExpandMode.EXPAND_TO_WORD_BOUNDARY
            // Missing counts fall back to 40, matching the constructor defaults, so the two sets
            // of defaults must be changed together.
            val numberOfCharactersAfter = node["numberOfCharactersAfter"]?.asInt() ?: 40
            val numberOfCharactersBefore = node["numberOfCharactersBefore"]?.asInt() ?: 40

            return TextSearchResultOptions(expandMode, numberOfCharactersAfter, numberOfCharactersBefore)
        }
    }
}
