/*
 * Maps navigation actions to and from their JSON strings. parse looks the node's text up in a
 * lazily built map, and serialize writes the constant's string, so values round-trip.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class NavigationAction (val value: String) {
    NEXT_CONTENT_RANGE("NEXT_CONTENT_RANGE"),
    PREVIOUS_CONTENT_RANGE("PREVIOUS_CONTENT_RANGE"),
    NEXT_RENDERABLE_PAGE("NEXT_RENDERABLE_PAGE"),
    PREVIOUS_RENDERABLE_PAGE("PREVIOUS_RENDERABLE_PAGE"),
    CURRENT("CURRENT"),
    GOTO("GOTO"),
    ;

    companion object {
        /**
         * Built once, on first use, and keyed by each constant's value string.
         */
        private val valueMapper by lazy {
            val map = HashMap<String, NavigationAction>()
            for (value in values()) {
                map[value.value] = value
            }
            map
        }

        @Throws(IOException::class)
        fun parse(node: JsonNode): NavigationAction {
            // asText turns non-string nodes into text, so a number or null node fails only at the
            // lookup. Matching is case-sensitive.
            val value = valueMapper[node.asText()]
            if (value == null) {
                throw IOException("JsonParser: Unexpected enum value for NavigationAction: '$node'")
            }
            return value
        }
    }

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }
}
