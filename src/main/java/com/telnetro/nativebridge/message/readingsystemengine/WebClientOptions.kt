package com.telnetro.nativebridge.message.readingsystemengine

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * How the engine's web client is set up: whether resources come through the native resource
 * provider, and whether diagnostics are collected (the TelnetroReaderFramework switches of the
 * same names).
 */
data class WebClientOptions(
    val useNativeResourceProvider: Boolean,
    val diagnosticsEnabled: Boolean,
) {
    /** Writes only the fields; the caller opens and closes the enclosing object. */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeBooleanField("diagnosticsEnabled", diagnosticsEnabled)
        generator.writeBooleanField("useNativeResourceProvider", useNativeResourceProvider)
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): WebClientOptions {
            fun required(name: String) = node.get(name)
                ?: throw IOException("JsonParser: Property missing when parsing WebClientOptions: '$name'")
            return WebClientOptions(
                useNativeResourceProvider = required("useNativeResourceProvider").asBoolean(),
                diagnosticsEnabled = required("diagnosticsEnabled").asBoolean(),
            )
        }
    }
}
