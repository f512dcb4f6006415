/*
 * Models the reply to a random access data source fetch, carrying the data as one base64 text
 * field; parse reads it with asText and serialize writes it back as a JSON string after the base
 * message fields.
 */
package com.telnetro.nativebridge.message.randomaccessdatasource

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

sealed class RandomAccessDataSourceOutgoingResponse(type: String) : NativeBridgeMessage(type) {
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    class Fetch(val base64: String) : RandomAccessDataSourceOutgoingResponse("IRandomAccessDataSourceFetchResponse") {
        companion object {
            @Throws(IOException::class)
            fun parse(obj: ObjectNode) : Fetch {
                var base64Field = obj.get("base64") ?: throw IOException("JsonParser: Property missing when parsing Fetch: \'base64\'")

                // asText neither decodes nor checks the base64, and a non-text node becomes its
                // text form, so a JSON null here becomes "null".
                val base64 = base64Field.asText()
                return Fetch(base64)

            }
        }
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("base64")
            generator.writeString(this.base64)
        }
    }
}
