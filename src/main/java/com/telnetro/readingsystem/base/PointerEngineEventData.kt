/*
 * Builds a PointerEngineEventData from a JSON object node. When objectType is absent it falls back
 * to POINTER_ENGINE_EVENT, while type is required.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/** A pointer event in a reader view. Its [type] tells which. */
class PointerEngineEventData(
    objectType: EngineEventDataObjectType = EngineEventDataObjectType.POINTER_ENGINE_EVENT,
    type: EngineEventDataType
) : ReaderViewEngineEventData(objectType, type) {
    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): PointerEngineEventData {
            val objectType = node.get("objectType")?.let { EngineEventDataObjectType.parse(it) }
                ?: EngineEventDataObjectType.POINTER_ENGINE_EVENT
            // If type is missing, an IOException names the key. An object lacking only objectType
            // still parses, using the default.
            val type = node.get("type")?.let { EngineEventDataType.parse(it) }
                ?: throw IOException("JsonParser: Property missing when parsing PointerEngineEventData: 'type'")
            return PointerEngineEventData(objectType, type)
        }
    }
}
