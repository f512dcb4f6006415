/*
 * Adds one navigationAction field to the base engine event data and converts it to and from JSON
 * as an enum string. parse falls back to NAVIGATION_ENDED_ENGINE_EVENT when objectType is missing.
 * serialize writes fields into an object the caller has already opened.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

class NavigationEndedEngineEventData (
    objectType: EngineEventDataObjectType = EngineEventDataObjectType.NAVIGATION_ENDED_ENGINE_EVENT,
    type: EngineEventDataType,
    val navigationAction: NavigationAction,
) : ReaderViewEngineEventData(objectType, type) {
    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): NavigationEndedEngineEventData {
            // type and navigationAction are always required. If objectType is absent, the
            // constructor default is used; otherwise the next lines parse it and pass it
            // explicitly.
            val objectTypeNode = node.get("objectType") ?: return NavigationEndedEngineEventData(type = EngineEventDataType.parse(node.get("type") ?: throw IOException("JsonParser: Property missing when parsing NavigationEndedEngineEventData: 'type'")), navigationAction = NavigationAction.parse(node.get("navigationAction") ?: throw IOException("JsonParser: Property missing when parsing NavigationEndedEngineEventData: 'navigationAction'")))
            val objectType = EngineEventDataObjectType.parse(objectTypeNode)
            return NavigationEndedEngineEventData(objectType = objectType, type = EngineEventDataType.parse(node.get("type") ?: throw IOException("JsonParser: Property missing when parsing NavigationEndedEngineEventData: 'type'")), navigationAction = NavigationAction.parse(node.get("navigationAction") ?: throw IOException("JsonParser: Property missing when parsing NavigationEndedEngineEventData: 'navigationAction'")))
        }
    }

    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        // Base fields are written first, then navigationAction as a bare string value with no
        // braces of its own.
        super.serialize(generator)
        generator.writeFieldName("navigationAction")
        navigationAction.serialize(generator)
    }
}
