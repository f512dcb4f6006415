/*
 * Builds a LicenseEngineEventData from a JSON object node. Unlike the reader view events, it
 * extends EngineEventData directly. When objectType is absent it defaults to LICENSE_ENGINE_EVENT.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/** A change of the licence reading session (started, continued, blocked, pending, offline). Its [type] tells which. */
class LicenseEngineEventData(
    objectType: EngineEventDataObjectType = EngineEventDataObjectType.LICENSE_ENGINE_EVENT,
    type: EngineEventDataType
) : EngineEventData(objectType, type) {
    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): LicenseEngineEventData {
            val objectType = node.get("objectType")?.let { EngineEventDataObjectType.parse(it) }
                ?: EngineEventDataObjectType.LICENSE_ENGINE_EVENT
            // type has no fallback, so an absent key throws an IOException that names it. Checking
            // the value is left to EngineEventDataType.parse.
            val type = node.get("type")?.let { EngineEventDataType.parse(it) }
                ?: throw IOException("JsonParser: Property missing when parsing LicenseEngineEventData: 'type'")
            return LicenseEngineEventData(objectType, type)
        }
    }
}
