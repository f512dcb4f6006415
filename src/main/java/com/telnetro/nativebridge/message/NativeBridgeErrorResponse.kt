/*
 * Carries an error reply across the bridge: the error type and message are required, while
 * namespace and stack are optional. Serialization writes the base type field, then the required
 * pair, and adds each optional field only when it is set. Parsing mirrors this, so an absent
 * optional key comes back as null.
 */
package com.telnetro.nativebridge.message

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

class NativeBridgeErrorResponse(
    val errorType: String,
    val message: String,
    val namespace: String? = null,
    val stack: String? = null
) : NativeBridgeMessage("INativeBridgeErrorResponse") {

    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
        generator.writeFieldName("errorType")
        generator.writeString(errorType)
        generator.writeFieldName("message")
        generator.writeString(message)
        // Skipping null fields keeps JSON nulls out of the output, since parse would read an
        // explicit JSON null back as the text "null" rather than as Kotlin null.
        if (namespace != null) {
            generator.writeFieldName("namespace")
            generator.writeString(namespace)
        }
        if (stack != null) {
            generator.writeFieldName("stack")
            generator.writeString(stack)
        }
    }

    companion object {
        
        fun parse(node: ObjectNode): NativeBridgeErrorResponse {
            // A missing required key throws; a present but non-string value is taken through
            // asText, so 404 becomes "404".
            val errorType = node.get("errorType") ?: throw IOException("JsonParser: Property missing when parsing NativeBridgeErrorResponse: 'errorType'")
            val errorTypeProp = errorType.asText()
            val message = node.get("message") ?: throw IOException("JsonParser: Property missing when parsing NativeBridgeErrorResponse: 'message'")
            val messageProp = message.asText()
            val namespace = node.get("namespace")
            val namespaceProp = if (namespace == null) {  null } else namespace.asText()
            val stack = node.get("stack")
            val stackProp = if (stack == null) {  null } else stack.asText()
            return NativeBridgeErrorResponse(errorTypeProp, messageProp, namespaceProp, stackProp)
        }
        
    }
    
}
