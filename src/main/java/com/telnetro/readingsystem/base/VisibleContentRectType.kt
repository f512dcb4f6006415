/*
 * Maps the integer codes 1 and 2 to constants for JSON. serialize writes a constant's code as a
 * bare number, and parse looks a node's integer up in a lazily built code-to-constant table.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class VisibleContentRectType(val value: Int) {
    LINE_BOX(1),
    ELEMENT(2);
    fun serialize(generator: JsonGenerator) {
        generator.writeNumber(value)
    }
    companion object {
        /**
         * Filled from entries on first use, so each code found in parse maps back to exactly one
         * constant.
         */
        private val valueMapper: HashMap<Int, VisibleContentRectType> by lazy {
            val mapper = HashMap<Int, VisibleContentRectType>()
            for (enumValue in entries) {
                mapper[enumValue.value] = enumValue
            }
            mapper
        }
        fun parse(node: JsonNode): VisibleContentRectType {
            // asInt coerces, so the text "2" parses as ELEMENT, while a non-numeric value becomes
            // 0, has no entry and throws IOException.
            val value = valueMapper[node.asInt()] ?: throw IOException("JsonParser: Unexpected enum value for VisibleContentRectType: '$node'")

            return value
        }
    }
}
