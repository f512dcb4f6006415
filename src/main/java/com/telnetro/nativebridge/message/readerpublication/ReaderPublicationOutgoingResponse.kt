/*
 * Carries a publication context's reply to a decrypt request, holding only the result as base64
 * text. serialize appends that one field after the base message output, and parse reads it back.
 */
package com.telnetro.nativebridge.message.readerpublication

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Responses sent from a specific reader publication context to the reader engine.
 */
sealed class ReaderPublicationOutgoingResponse protected constructor(type: String) : NativeBridgeMessage(type) {
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)

    }

    class DecryptResource(
      val base64: String
    ) : ReaderPublicationOutgoingResponse("IReaderPublicationDecryptResourceResponse") {
      @Throws(IOException::class)
      override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)

        generator.writeFieldName("base64")
        generator.writeString(base64)
      }

      companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): DecryptResource {
          // asText returns a string node's text as is and a number node's textual form, so a
          // non-string value is not rejected here.
          val targetNode1 = node.get("base64") ?: throw IOException("JsonParser: Property missing when parsing DecryptResource: 'base64'")
          val base64: String = targetNode1.asText()

          return DecryptResource(base64 = base64)
        }
      }

    }

}
