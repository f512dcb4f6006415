/*
 * Builds a KeyboardEngineEventData from a JSON object node. When objectType is absent it falls
 * back to KEYBOARD_ENGINE_EVENT, but type must be present.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/** A keyboard event in a reader view. Its [type] tells which. */
class KeyboardEngineEventData(
    objectType: EngineEventDataObjectType = EngineEventDataObjectType.KEYBOARD_ENGINE_EVENT,
    type: EngineEventDataType
) : ReaderViewEngineEventData(objectType, type) {
    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): KeyboardEngineEventData {
            val objectType = node.get("objectType")?.let { EngineEventDataObjectType.parse(it) }
                ?: EngineEventDataObjectType.KEYBOARD_ENGINE_EVENT
            // type has no default, so a node without this key fails with an IOException that names
            // the key. Checking the value itself is left to EngineEventDataType.parse.
            val type = node.get("type")?.let { EngineEventDataType.parse(it) }
                ?: throw IOException("JsonParser: Property missing when parsing KeyboardEngineEventData: 'type'")
            return KeyboardEngineEventData(objectType, type)
        }
    }
}
