/*
 * Carries an engine event that reports a change of the active gesture type, holding the new and
 * old types, and converts it to and from JSON. serialize lets the parent class write its fields
 * first and then adds the two gesture fields to an object the caller has already opened. A null
 * gesture type is written as an explicit JSON null rather than left out, because parse rejects a
 * missing key.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

class ActiveGestureTypeChangedEngineEventData(
    objectType: EngineEventDataObjectType = EngineEventDataObjectType.ACTIVE_GESTURE_TYPE_CHANGED_ENGINE_EVENT,
    type: EngineEventDataType,
    val newGestureType: ReaderViewGestureType?,
    val oldGestureType: ReaderViewGestureType?,
) : ReaderViewEngineEventData(objectType = objectType, type = type) {
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
        if (newGestureType != null) {
            generator.writeFieldName("newGestureType")
            newGestureType.serialize(generator)
        } else {
            generator.writeNullField("newGestureType")
        }
        if (oldGestureType != null) {
            generator.writeFieldName("oldGestureType")
            oldGestureType.serialize(generator)
        } else {
            generator.writeNullField("oldGestureType")
        }
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): ActiveGestureTypeChangedEngineEventData {
            // objectType is the only optional key; when it is missing, parse uses the same default
            // as the constructor.
            val objectType = if (node["objectType"] == null) EngineEventDataObjectType.ACTIVE_GESTURE_TYPE_CHANGED_ENGINE_EVENT else EngineEventDataObjectType.parse(node["objectType"])
            val type = if (node["type"] == null) throw IOException("JsonParser: Property missing when parsing ActiveGestureTypeChangedEngineEventData: 'type'") else EngineEventDataType.parse(node["type"])
            // Each gesture key has three cases: a missing key throws IOException, a JSON null
            // gives null, and any other value goes to ReaderViewGestureType.parse. For example,
            // {"newGestureType": null} parses to null, but leaving the key out fails.
            val newGestureType = if (node["newGestureType"] == null) throw IOException("JsonParser: Property missing when parsing ActiveGestureTypeChangedEngineEventData: 'newGestureType'") else if (node["newGestureType"].isNull) null else ReaderViewGestureType.parse(node["newGestureType"])
            val oldGestureType = if (node["oldGestureType"] == null) throw IOException("JsonParser: Property missing when parsing ActiveGestureTypeChangedEngineEventData: 'oldGestureType'") else if (node["oldGestureType"].isNull) null else ReaderViewGestureType.parse(node["oldGestureType"])
            return ActiveGestureTypeChangedEngineEventData(
                objectType = objectType,
                type = type,
                newGestureType = newGestureType,
                oldGestureType = oldGestureType,
            )
        }
    }
}
