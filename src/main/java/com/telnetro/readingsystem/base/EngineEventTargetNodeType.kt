/*
 * Lists node types by integer code, written as a JSON number and matched back through a lazily
 * built map from code to constant.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class EngineEventTargetNodeType(val value: Int) {
    UNKNOWN(0),
    XML_ELEMENT(1),
    SYNC_MEDIA_XML_ELEMENT(101);

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeNumber(value)
    }

    companion object {
        private val valueMapper: Map<Int, EngineEventTargetNodeType> by lazy {
            val result: MutableMap<Int, EngineEventTargetNodeType> = HashMap()

            for (enumValue: EngineEventTargetNodeType in enumValues<EngineEventTargetNodeType>()) {
                result[enumValue.value] = enumValue
            }

            result
        }

        @Throws(IOException::class)
        fun parse(node: JsonNode): EngineEventTargetNodeType {
            // asInt also accepts numeric text, so "101" gives SYNC_MEDIA_XML_ELEMENT; a code other
            // than 0, 1 or 101, such as 2, throws IOException.
            return valueMapper[node.asInt()]
                ?: throw IOException("JsonParser: Unexpected enum value for EngineEventTargetNodeType: '$node'")
        }
    }
}
