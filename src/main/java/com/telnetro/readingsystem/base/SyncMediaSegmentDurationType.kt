/*
 * Lists the two kinds of segment duration, each tied to the JSON string it is written as.
 * serialize writes that string, and parse maps a node's text back to the constant through a lookup
 * built once.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode

import java.io.IOException

public enum class SyncMediaSegmentDurationType(public val value: kotlin.String) {
    
    FIXED(value = "FIXED"),
    UNKNOWN(value = "UNKNOWN");
    
    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeString(this.value)
    }
    
    public companion object {
        
        /**
         * Built lazily on first use and keyed by each constant's value string, not its enum name
         * (here they happen to match).
         */
        private val valueMapper: Map<String, SyncMediaSegmentDurationType> by kotlin.lazy {
            HashMap<String, SyncMediaSegmentDurationType>().also {
                for(enumValue in SyncMediaSegmentDurationType.values()) {
                    it[enumValue.value] = enumValue
                }
            }
        }
        
        
        @Throws(IOException::class)
        public fun parse(node: JsonNode): SyncMediaSegmentDurationType {
            // The match is exact and case-sensitive: "FIXED" gives FIXED, while "fixed" or a
            // missing value throws an IOException naming the node.
            return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for SyncMediaSegmentDurationType: '" + node + "'")
        }
    }
    
}
