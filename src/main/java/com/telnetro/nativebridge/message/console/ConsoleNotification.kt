/*
 * Carries a console log entry across the native bridge as JSON: it holds a level, text, and an
 * optional stack and url. Parse builds one from a Jackson ObjectNode. Serialize writes these
 * fields after whatever the base message writes.
 */
package com.telnetro.nativebridge.message.console

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

class ConsoleNotification(
    val logType: ConsoleNotificationLogType,
    val message: String,
    val stack: String? = null,
    val url: String? = null,
) : NativeBridgeMessage("IConsoleNotification") {
    companion object {
        fun parse(node: ObjectNode): ConsoleNotification {
            // A missing logType or message throws IOException, while stack and url are optional
            // and stay null when absent.
            val logTypeJson = node.get("logType") ?: throw IOException(
                "JsonParser: Property missing when parsing " +
                    "ConsoleNotification: 'logType'",
            )
            val logType = ConsoleNotificationLogType.parse(logTypeJson)
            val messageJson = node.get("message") ?: throw IOException(
                "JsonParser: Property missing when parsing " +
                    "ConsoleNotification: 'message'",
            )
            val message = messageJson.asText()
            val stackJson = node.get("stack")
            val stack = stackJson?.asText()
            val urlJson = node.get("url")
            val url = urlJson?.asText()
            return ConsoleNotification(logType, message, stack, url)
        }
    }

    override fun serialize(generator: JsonGenerator) {
        // Base fields go first, and only field names and values are written here, so the caller
        // must already have opened the enclosing JSON object.
        super.serialize(generator)
        generator.writeFieldName("logType")
        logType.serialize(generator)
        generator.writeFieldName("message")
        generator.writeString(message)
        // A null stack or url is left out rather than written as JSON null, which parse reads back
        // as null.
        stack?.let {
            generator.writeFieldName("stack")
            generator.writeString(it)
        }
        url?.let {
            generator.writeFieldName("url")
            generator.writeString(it)
        }
    }
}
