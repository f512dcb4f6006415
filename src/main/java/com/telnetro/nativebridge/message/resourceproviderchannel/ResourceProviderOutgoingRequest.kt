package com.telnetro.nativebridge.message.resourceproviderchannel

import com.fasterxml.jackson.core.JsonGenerator
import com.telnetro.core.io.ZipResourceProviderOptions
import com.telnetro.nativebridge.message.NativeBridgeMessage

/**
 * Requests the app sends on the RESOURCE_PROVIDER channel.
 */
sealed class ResourceProviderOutgoingRequest(type: String) : NativeBridgeMessage(type) {

    /** Asks the native side to read the zip directory of the data source [dataSourceId]. */
    class FetchZipArchiveInformation(
        val dataSourceId: Int,
        val size: Long,
        val options: ZipResourceProviderOptions,
    ) : ResourceProviderOutgoingRequest("IResourceProviderFetchZipArchiveInformationRequest") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("dataSourceId")
            generator.writeNumber(dataSourceId)
            generator.writeFieldName("size")
            generator.writeNumber(size)
            generator.writeFieldName("options")
            generator.writeStartObject()
            options.serialize(generator)
            generator.writeEndObject()
        }
    }
}
