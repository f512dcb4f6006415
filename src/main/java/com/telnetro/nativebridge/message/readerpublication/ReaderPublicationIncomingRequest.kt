/*
 * Carries the engine's request that asks a publication context to decrypt one resource. It holds
 * the encrypted bytes as base64 text along with the method name, publication id, resource metadata
 * and XML encryption entry. serialize appends those fields after the base message output. The
 * companion parse rebuilds the request from an ObjectNode and fails with an IOException at the
 * first missing or wrongly shaped property.
 */
package com.telnetro.nativebridge.message.readerpublication

import app.xmlenc.XmlEncryptionEntry
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import com.telnetro.core.io.ResourceMetadata
import util.JsonFieldWriter
import java.io.IOException

/**
 * Requests sent from the reader engine to a specific reader publication context.
 */
sealed class ReaderPublicationIncomingRequest protected constructor(type: String) : NativeBridgeMessage(type) {
    /**
     * Writes only the base message; the single subclass adds the decryption fields.
     */
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)

    }

    /**
     * base64 and encryptionMethodName are carried as plain text, and nothing here validates them.
     */
    class DecryptResource(
      val base64: String,
      val encryptionMethodName: String,
      val publicationId: Int,
      val resourceMetadata: ResourceMetadata,
      val xmlEncryptionInfo: XmlEncryptionEntry
    ) : ReaderPublicationIncomingRequest("IReaderPublicationDecryptResourceRequest") {
      @Throws(IOException::class)
      override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)

        generator.writeFieldName("base64")
        generator.writeString(base64)
        generator.writeFieldName("encryptionMethodName")
        generator.writeString(encryptionMethodName)
        generator.writeFieldName("publicationId")
        JsonFieldWriter.writeFieldIfNotNull(generator, publicationId, "resourceMetadata")
        resourceMetadata.serialize(generator)
        generator.writeEndObject()
        // The entry gets its own start and end object calls here, so writeTo runs inside a nested
        // object.
        generator.writeFieldName("xmlEncryptionInfo")
        generator.writeStartObject()
        xmlEncryptionInfo.writeTo(generator)
        generator.writeEndObject()
      }

      companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): DecryptResource {
          // Properties are read in declaration order; the first missing one aborts with an
          // IOException that names it, and any later properties are never checked.
          val targetNode1 = node.get("base64") ?: throw IOException("JsonParser: Property missing when parsing DecryptResource: 'base64'")
          val base64: String = targetNode1.asText()
          val targetNode2 = node.get("encryptionMethodName") ?: throw IOException("JsonParser: Property missing when parsing DecryptResource: 'encryptionMethodName'")
          val encryptionMethodName: String = targetNode2.asText()
          val targetNode3 = node.get("publicationId") ?: throw IOException("JsonParser: Property missing when parsing DecryptResource: 'publicationId'")
          val publicationId: Int = targetNode3.asInt()
          val targetNode4 = node.get("resourceMetadata") ?: throw IOException("JsonParser: Property missing when parsing DecryptResource: 'resourceMetadata'")
          // Both nested values must be JSON objects. An array, string or null raises an
          // IOException that includes the offending node's text. Because the checks are nested,
          // resourceMetadata is checked and parsed before xmlEncryptionInfo is looked up at all.
          if (targetNode4 is ObjectNode) {
            val resourceMetadata: ResourceMetadata = ResourceMetadata.parse(targetNode4)
            val targetNode5 = node.get("xmlEncryptionInfo") ?: throw IOException("JsonParser: Property missing when parsing DecryptResource: 'xmlEncryptionInfo'")
            if (targetNode5 is ObjectNode) {
              // Parsing of the entry's inner fields is left to XmlEncryptionEntry.Parser, and any
              // exception it throws is not caught here.
              val xmlEncryptionInfo: XmlEncryptionEntry = XmlEncryptionEntry.Parser.parse(targetNode5)

              return DecryptResource(base64 = base64, encryptionMethodName = encryptionMethodName, publicationId = publicationId, resourceMetadata = resourceMetadata, xmlEncryptionInfo = xmlEncryptionInfo)
            }
            else {
              throw IOException("JsonParser: Expected an object when parsing XmlEncryptionEntry. Actual: " + targetNode5)
            }
          }
          else {
            throw IOException("JsonParser: Expected an object when parsing ResourceMetadata. Actual: " + targetNode4)
          }
        }
      }

    }

}
