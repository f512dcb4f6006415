/*
 * Holds a pair of integer indexes and converts it to and from JSON. It reads both fields from a
 * Jackson object node and writes them back as two numeric fields into an object that the caller
 * has already opened.
 */
package com.telnetro.nativebridge.message.view

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

public data class ReaderPublicationDocumentIndexes(
  val publicationId: Int,
  val readerDocumentIndex: Int,
) {
  public companion object {
    @Throws(IOException::class)
    public fun parse(node: ObjectNode): ReaderPublicationDocumentIndexes {
      val publicationId =
        node["publicationId"]?.asInt() ?: throw IOException("JsonParser: Property missing when parsing ReaderPublicationDocumentIndexes: 'publicationId'")
      // A missing key throws, but a key holding JSON null or non-numeric content is read by asInt
      // as 0 and does not throw.
      val readerDocumentIndex =
        node["readerDocumentIndex"]?.asInt() ?: throw IOException("JsonParser: Property missing when parsing ReaderPublicationDocumentIndexes: 'readerDocumentIndex'")

      return ReaderPublicationDocumentIndexes(
        publicationId,
        readerDocumentIndex,
      )
    }
  }

  @Throws(IOException::class)
  public fun serialize(generator: JsonGenerator) {
    generator.writeFieldName("publicationId")
    generator.writeNumber(publicationId)

    generator.writeFieldName("readerDocumentIndex")
    generator.writeNumber(readerDocumentIndex)
  }
}
