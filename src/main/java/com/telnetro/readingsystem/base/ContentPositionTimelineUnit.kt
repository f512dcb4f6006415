/*
 * Lists the units a content position timeline can be measured in, and maps each unit to and from a
 * JSON string equal to its value.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class ContentPositionTimelineUnit(val value: String) {
    CHARACTERS("CHARACTERS"),
    DOCUMENTS("DOCUMENTS"),
    PAGES("PAGES"),
    WORDS("WORDS"),
    ;

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    companion object {
        /**
         * Built once on first use and keyed by value, so parse is a single lookup; for example,
         * "WORDS" maps to WORDS.
         */
        private val valueMapper: HashMap<String, ContentPositionTimelineUnit> by lazy {
            hashMapOf<String, ContentPositionTimelineUnit>().apply {
                ContentPositionTimelineUnit.values().forEach { value -> put(value.value, value) }
            }
        }

        @Throws(IOException::class)
        fun parse(node: JsonNode): ContentPositionTimelineUnit {
            // Matching is exact on node.asText(), so text in a different case or an unknown value
            // throws IOException.
            return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for ContentPositionTimelineUnit: '$node'")
        }
    }
}
