/*
 * Lists the three wait behaviors and maps each one to and from its JSON string, which here equals
 * the constant's name.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode

import java.io.IOException

public enum class SyncMediaReaderViewSynchronizationWaitBehavior(public val value: String) {
    WAIT_OUTSIDE_ADJACENT("WAIT_OUTSIDE_ADJACENT"),
    WAIT_OUTSIDE_VISIBLE("WAIT_OUTSIDE_VISIBLE"),
    DONT_WAIT("DONT_WAIT");

    public companion object {
        // Lookup table from serialized value to enum constant, built on first use.
        private val valueMapper: Map<String, SyncMediaReaderViewSynchronizationWaitBehavior> by lazy {
            val value: HashMap<String, SyncMediaReaderViewSynchronizationWaitBehavior> = hashMapOf()
            for (item in SyncMediaReaderViewSynchronizationWaitBehavior.values()) {
                value[item.value] = item
            }
            return@lazy value
        }

        /**
         * Looks up node.asText() in the map. Any text that does not exactly match one of the three
         * values, including one that differs only in case, throws IOException instead of falling
         * back to a default.
         */
        public fun parse(node: JsonNode): SyncMediaReaderViewSynchronizationWaitBehavior {
            val valueMapResult = valueMapper[node.asText()]
            if (valueMapResult != null) {
                return valueMapResult
            }
            throw IOException("JsonParser: Unexpected enum value for SyncMediaReaderViewSynchronizationWaitBehavior: '" + node + "'")
        }
    }

    public fun serialize(generator: JsonGenerator) {
        // Writes a bare string value, so the caller must already have written the field name.
        generator.writeString(this.value)
    }

}
