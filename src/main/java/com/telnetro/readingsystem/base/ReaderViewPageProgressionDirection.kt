/*
 * Converts page progression direction between enum constants and JSON strings. serialize emits the
 * value as a plain string, and parse maps text back through a lookup table.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException
import java.util.HashMap

public enum class ReaderViewPageProgressionDirection(
    public val value: String,
) {
    LTR("LTR"),
    RTL("RTL");

    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeString(this.value)
    }

    public companion object {

        /**
         * Lazily filled on first parse with one entry per constant.
         */
        private val valueMapper: HashMap<String, ReaderViewPageProgressionDirection> by lazy {
            val targetMap = HashMap<String, ReaderViewPageProgressionDirection>()
            for (value in ReaderViewPageProgressionDirection.values()) {
                targetMap[value.value] = value
            }
            targetMap
        }

        @Throws(IOException::class)
        public fun parse(node: JsonNode): ReaderViewPageProgressionDirection {
            val nodeValue = node.asText()
            // Any text other than the exact strings "LTR" or "RTL" raises an IOException instead
            // of falling back to a default.
            return valueMapper[nodeValue] ?: throw IOException("JsonParser: Unexpected enum value for ReaderViewPageProgressionDirection: '${node}\'")
        }
    }

}
