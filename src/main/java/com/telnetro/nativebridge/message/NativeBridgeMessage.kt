/*
 * Base class for bridge messages: it holds the type tag and writes it as a field into a JSON
 * object the caller has already opened. Parse reads only that tag into a plain base instance, not
 * a subclass.
 */
package com.telnetro.nativebridge.message

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

open class NativeBridgeMessage(
    val type: String
) {

    open fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("type")
        generator.writeString(type)
    }

    companion object {
        
        fun parse(node: ObjectNode): NativeBridgeMessage {
            val type = node.get("type") ?: throw IOException("JsonParser: Property missing when parsing NativeBridgeMessage: 'type'")
            val typeProp = type.asText()
            return NativeBridgeMessage(typeProp)
        }

    }
}
