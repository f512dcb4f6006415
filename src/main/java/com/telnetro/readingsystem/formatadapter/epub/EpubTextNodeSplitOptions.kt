package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * This type describes options for the text split that can be configured for the EPUB format Adapter.
 * Text splitting is disabled by default.
 * When enabled, text nodes with content in the EPUB are split into multiple text nodes
 * with a maximum of approximately maxTextNodeLength characters.
 */
public data class EpubTextNodeSplitOptions(
    /**
     * Set this to true, if you want to enable text node splitting.
     */
    val enableTextSplit: Boolean = false,

    /**
     * Defaults to 5000.
     */
    val maxTextNodeLength: Int = 5000,
) {

    public fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("enableTextSplit")
        generator.writeBoolean(enableTextSplit)

        generator.writeFieldName("maxTextNodeLength")
        generator.writeNumber(maxTextNodeLength)
    }

    public companion object {

        /**
         * Missing keys fall back to the same defaults as the constructor, so the two sets of
         * defaults must be kept in sync. Unlike the other parsers in this package, this one never
         * throws.
         */
        public fun parse(node: ObjectNode): EpubTextNodeSplitOptions {
            val enableTextSplit: Boolean
            val enableTextSplitNode = node.get("enableTextSplit")
            if (enableTextSplitNode == null) {
                enableTextSplit = false
            }
            else {
                // asBoolean turns a non-boolean value into false, apart from the text "true",
                // which becomes true.
                enableTextSplit = enableTextSplitNode.asBoolean()
            }

            val maxTextNodeLength: Int
            val maxTextNodeLengthNode = node.get("maxTextNodeLength")
            if (maxTextNodeLengthNode == null) {
                maxTextNodeLength = 5000
            }
            else {
                // There is no range check. A non-numeric value becomes 0, and zero or negative
                // lengths pass through unchanged.
                maxTextNodeLength = maxTextNodeLengthNode.asInt()
            }

            return EpubTextNodeSplitOptions(
                enableTextSplit = enableTextSplit,
                maxTextNodeLength = maxTextNodeLength
            )
        }
    }
}
