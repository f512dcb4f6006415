/*
 * Defines the notifications the reading-system engine receives over the native bridge, each tagged
 * with a fixed type string passed to NativeBridgeMessage. The private constructor means only the
 * nested subclasses can extend the base. LicenseEvent writes the base message fields first and
 * then a nested licenseEvent object. Its parse reads back only that nested object.
 */
package com.telnetro.nativebridge.message.readingsystemengine

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.LicenseEngineEventData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

internal abstract class ReadingSystemEngineIncomingNotification private constructor(type: String) : NativeBridgeMessage(
    type
) {
    /**
     * This override only delegates to the parent, so subclasses inherit the base fields unchanged.
     */
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }
    
    class LicenseEvent(val licenseEvent: LicenseEngineEventData) : ReadingSystemEngineIncomingNotification(
        "IReadingSystemEngineLicenseEventNotification"
    ) {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            
            // The nested object's braces are opened and closed here, so
            // LicenseEngineEventData.serialize writes only its own fields.
            generator.writeFieldName("licenseEvent")
            generator.writeStartObject()
            licenseEvent.serialize(generator)
            generator.writeEndObject()
        }
        
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): LicenseEvent {
                var licenseEvent: LicenseEngineEventData
                
                run {
                    val fieldNode = node["licenseEvent"]
                        ?: throw IOException("JsonParser: Property missing when parsing LicenseEvent: 'licenseEvent'")
                    
                    // A null, array or scalar value is rejected, so a missing event and a
                    // malformed event both end in IOException.
                    if (fieldNode is ObjectNode) {
                        licenseEvent = LicenseEngineEventData.parse(fieldNode)
                    } else {
                        throw IOException("JsonParser: Expected an object when parsing LicenseEngineEventData. Actual: $fieldNode")
                    }
                }
                
                return LicenseEvent(licenseEvent)
            }
        }
    }
}
