/*
 * Converts the start-page spread slot between enum constants and JSON strings. serialize writes
 * the constant's value as a bare string, and parse looks the node's text up in a table keyed by
 * those same strings, so each constant round-trips unchanged.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException
import java.util.HashMap

public enum class ReaderViewOptionsDefaultStartPageSpreadSlot(
    public val value: String,
) {
    LEFT("LEFT"),
    RIGHT("RIGHT"),
    AUTO("AUTO");

    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeString(this.value)
    }

    public companion object {

        /**
         * Built once, on the first call to parse, from every constant's value.
         */
        private val valueMapper: HashMap<String, ReaderViewOptionsDefaultStartPageSpreadSlot> by lazy {
            val targetMap = HashMap<String, ReaderViewOptionsDefaultStartPageSpreadSlot>()
            for (value in ReaderViewOptionsDefaultStartPageSpreadSlot.values()) {
                targetMap[value.value] = value
            }
            targetMap
        }

        @Throws(IOException::class)
        public fun parse(node: JsonNode): ReaderViewOptionsDefaultStartPageSpreadSlot {
            val nodeValue = node.asText()
            // Matching is exact and case-sensitive, so "left" throws. Unknown text is rejected
            // rather than mapped to a default, and the message quotes the whole node.
            return valueMapper[nodeValue] ?: throw IOException("JsonParser: Unexpected enum value for ReaderViewOptionsDefaultStartPageSpreadSlot: '${node}\'")
        }
    }

}
