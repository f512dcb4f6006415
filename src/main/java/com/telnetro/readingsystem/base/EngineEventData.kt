/*
 * Base type for engine events. It holds the object type and the event type and writes or reads
 * them as JSON fields. serialize is open so that subclasses can add their own fields after these.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

open class EngineEventData(
    val objectType: EngineEventDataObjectType = EngineEventDataObjectType.ENGINE_EVENT,
    val type: EngineEventDataType
) {
    /**
     * Writes only the fields; the caller must open and close the enclosing JSON object.
     */
    @Throws(IOException::class)
    open fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("objectType")
        objectType.serialize(generator)
        generator.writeFieldName("type")
        type.serialize(generator)
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): EngineEventData {
            // A missing objectType falls back to ENGINE_EVENT, while a missing type throws
            // IOException.
            val objectType = if (node["objectType"] == null) EngineEventDataObjectType.ENGINE_EVENT else EngineEventDataObjectType.parse(node["objectType"])
            val type = if (node["type"] == null) throw IOException("JsonParser: Property missing when parsing EngineEventData: 'type'") else EngineEventDataType.parse(node["type"])
            return EngineEventData(
                objectType = objectType,
                type = type,
            )
        }
    }
}
