package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * Ways to handle whitespace characters when creating the full text version of the publication.
 */
public enum class EpubContentPositionTimelineWhitespaceBehavior(public val `value`: kotlin.String) {
    /**
     * A series of whitespace characters are collapsed to a single whitespace character.
     */
    COLLAPSE("COLLAPSE"),
    /**
     * Preserve whitespace character exactly as they appear in the HTML source code.
     */
    PRESERVE("PRESERVE"),
    /**
     * Ignore all whitespace characters.
     */
    IGNORE("IGNORE"),
    ;
    
    /**
     * Writes a bare string, so it must follow a field name or sit inside an array.
     */
    public fun serialize(generator: JsonGenerator) {
        generator.writeString(`value`)
    }
    
    public companion object {
        /**
         * Built once, on the first parse, from all constants, keyed by the serialized value.
         */
        private val valueMapper: HashMap<String, EpubContentPositionTimelineWhitespaceBehavior> by lazy {
            val map = HashMap<String, EpubContentPositionTimelineWhitespaceBehavior>()
            values().forEach {
                map.put(it.`value`, it)
            }
            map
        }
        
        /**
         * Matching is exact and case-sensitive against the value strings. Any other text, or a
         * non-text node, throws IOException.
         */
        public fun parse(node: JsonNode): EpubContentPositionTimelineWhitespaceBehavior {
            return valueMapper.get(node.asText())
                    ?: throw IOException("JsonParser: Unexpected enum value for EpubContentPositionTimelineWhitespaceBehavior: '$node'")
        }
    }
}
