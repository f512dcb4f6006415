/*
 * Maps each CSS property name to its constant and back. serialize writes the name as a bare JSON
 * string, and parse looks up the node's text in a table built on first use.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * The CSS property a fragmentable-elements style rule tests; the rule lists the values that match.
 */
enum class FragmentableElementsOptionStyleRuleProperty(val value: String) {
    DISPLAY("display"),
    FLOAT("float"),
    POSITION("position");

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    companion object {
        private val valueMapper: Map<String, FragmentableElementsOptionStyleRuleProperty> by lazy { values().associateBy { it.value } }

        /**
         * Matching is exact and case-sensitive: any other text, such as "Display", throws
         * IOException.
         */
        @Throws(IOException::class)
        fun parse(node: JsonNode): FragmentableElementsOptionStyleRuleProperty =
            valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for FragmentableElementsOptionStyleRuleProperty: '$node'")
    }
}
