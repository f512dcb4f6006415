package com.telnetro.core.io

import com.fasterxml.jackson.core.JsonGenerator
import java.io.IOException

/**
 * Options for creating a zip resource provider. [providerSetting] is handed to the provider as its
 * chunk cache size and sent to the engine with the archive-information request.
 */
data class ZipResourceProviderOptions(
    val providerSetting: Int = 16384,
) {
    /** Writes only the field entries; the caller opens and closes the enclosing object. */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("providerSetting")
        generator.writeNumber(providerSetting)
    }
}
