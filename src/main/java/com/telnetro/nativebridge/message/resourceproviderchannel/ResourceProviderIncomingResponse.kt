/*
 * Parses and writes the zip archive information response that arrives on the resource provider
 * channel. A Jackson object mapper binds ZipArchiveInformation in both directions. The type string
 * is a public constant, so the envelope dispatcher can route this response without repeating it.
 */
package com.telnetro.nativebridge.message.resourceproviderchannel

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.telnetro.nativebridge.message.NativeBridgeMessage
import java.io.IOException
import ziparchive.ZipArchiveInformation

/**
 * Responses that arrive on the RESOURCE_PROVIDER channel.
 */
sealed class ResourceProviderIncomingResponse(type: String) : NativeBridgeMessage(type) {

    /**
     * Wraps the zip directory information returned for a FetchZipArchiveInformation request.
     */
    class FetchZipArchiveInformation(
        val zipArchiveInformation: ZipArchiveInformation,
    ) : ResourceProviderIncomingResponse(TYPE) {
        companion object {
            /**
             * NativeBridgeEnvelope.parseMessage matches on this value, so renaming it changes
             * which messages reach parse.
             */
            const val TYPE = "IResourceProviderFetchZipArchiveInformationResponse"
            /**
             * One mapper is shared by parse and serialize and created once with the companion.
             */
            private val mapper = jacksonObjectMapper()

            @Throws(IOException::class)
            fun parse(node: ObjectNode): FetchZipArchiveInformation {
                val info = node.get("zipArchiveInformation") ?: throw IOException(
                    "JsonParser: Property missing when parsing FetchZipArchiveInformation: 'zipArchiveInformation'",
                )
                // The object check is done here so that an array or scalar gives this message
                // instead of a binding error.
                if (info !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing ZipArchiveInformation. Actual: $info")
                }
                // treeToValue binds the object's fields onto ZipArchiveInformation. A binding
                // failure comes out as a Jackson exception, which is an IOException.
                return FetchZipArchiveInformation(mapper.treeToValue(info, ZipArchiveInformation::class.java))
            }
        }

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            // The mapper writes the whole value as a nested JSON object, including its own start
            // and end, so no writeStartObject is needed here.
            generator.writeFieldName("zipArchiveInformation")
            mapper.writeValue(generator, zipArchiveInformation)
        }
    }
}
