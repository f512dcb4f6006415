/*
 * Models messages a publication context sends to the reader engine: EPUB or PDF options for a
 * publication, and a request to drop a sync media timeline. Each subclass fixes its type string
 * through the sealed constructor, appends its fields in serialize after the base message output,
 * and has a companion parse that rebuilds it from an ObjectNode. The two options classes hand both
 * directions to the option types' own serialize and parse, so the JSON shape of the options is
 * defined in those types.
 */
package com.telnetro.nativebridge.message.readerpublication

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.formatadapter.epub.EpubReaderPublicationOptions
import com.telnetro.readingsystem.formatadapter.pdf.PdfReaderPublicationOptions
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException
import util.JsonFieldWriter

/**
 * Notifications sent from a specific reader publication context to the reader engine.
 */
sealed class ReaderPublicationOutgoingNotification protected constructor(type: String) : NativeBridgeMessage(type) {
    /**
     * Writes only the base message fields; every subclass calls this first.
     */
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)

    }

    /**
     * The fully qualified options type is the same class as the imported
     * EpubReaderPublicationOptions.
     */
    class SetEpubOptions(
      val publicationId: Int,
      val options: com.telnetro.readingsystem.formatadapter.epub.EpubReaderPublicationOptions
    ) : ReaderPublicationOutgoingNotification("IReaderPublicationSetEpubOptionsNotification") {
      @Throws(IOException::class)
      override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)

        generator.writeFieldName("publicationId")
        JsonFieldWriter.writeFieldIfNotNull(generator, publicationId, "options")
        options.serialize(generator)
        generator.writeEndObject()
      }

      companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): SetEpubOptions {
          // A missing key throws. An explicit JSON null counts as present, and asInt turns it into
          // 0, as it does any non-numeric value it cannot parse.
          val targetNode1 = node.get("publicationId") ?: throw IOException("JsonParser: Property missing when parsing SetEpubOptions: 'publicationId'")
          val publicationId: Int = targetNode1.asInt()
          val targetNode2 = node.get("options") ?: throw IOException("JsonParser: Property missing when parsing SetEpubOptions: 'options'")
          // Only an object node is accepted; a string, array or null for options skips the return
          // and reaches the throw below, whose message embeds the node's JSON text.
          if (targetNode2 is ObjectNode) {
            val options: com.telnetro.readingsystem.formatadapter.epub.EpubReaderPublicationOptions = EpubReaderPublicationOptions.parse(targetNode2)

            return SetEpubOptions(
              publicationId = publicationId,
              options = options,
            )
          }
          // Reached only when options exists but is not a JSON object.
          throw IOException("JsonParser: Expected an object when parsing EpubReaderPublicationOptions. Actual: " + targetNode2)
        }
      }

    }

    class SetPdfOptions(
      val publicationId: Int,
      val options: com.telnetro.readingsystem.formatadapter.pdf.PdfReaderPublicationOptions
    ) : ReaderPublicationOutgoingNotification("IReaderPublicationSetPdfOptionsNotification") {
      @Throws(IOException::class)
      override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)

        generator.writeFieldName("publicationId")
        JsonFieldWriter.writeFieldIfNotNull(generator, publicationId, "options")
        options.serialize(generator)
        generator.writeEndObject()
      }

      companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): SetPdfOptions {
          val targetNode1 = node.get("publicationId") ?: throw IOException("JsonParser: Property missing when parsing SetPdfOptions: 'publicationId'")
          val publicationId: Int = targetNode1.asInt()
          val targetNode2 = node.get("options") ?: throw IOException("JsonParser: Property missing when parsing SetPdfOptions: 'options'")
          // Same rules as SetEpubOptions.parse, but the object is handed to
          // PdfReaderPublicationOptions.parse.
          if (targetNode2 is ObjectNode) {
            val options: com.telnetro.readingsystem.formatadapter.pdf.PdfReaderPublicationOptions = PdfReaderPublicationOptions.parse(targetNode2)

            return SetPdfOptions(
              publicationId = publicationId,
              options = options,
            )
          }
          throw IOException("JsonParser: Expected an object when parsing PdfReaderPublicationOptions. Actual: " + targetNode2)
        }
      }

    }

    /**
     * Carries only the timeline id; no publicationId is written or read for this message.
     */
    class DestroySyncMediaTimeline(
      val syncMediaTimelineId: Int
    ) : ReaderPublicationOutgoingNotification("IReaderPublicationDestroySyncMediaTimelineNotification") {
      @Throws(IOException::class)
      override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)

        // Written as a plain number directly after the base output, the same pattern the incoming
        // progress notifications use for this field name.
        generator.writeFieldName("syncMediaTimelineId")
        generator.writeNumber(syncMediaTimelineId)
      }

      companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): DestroySyncMediaTimeline {
          // A parsed id of 0 can come from a null or non-numeric value as well as from a real 0,
          // because asInt coerces.
          val targetNode1 = node.get("syncMediaTimelineId") ?: throw IOException("JsonParser: Property missing when parsing DestroySyncMediaTimeline: 'syncMediaTimelineId'")
          val syncMediaTimelineId: Int = targetNode1.asInt()

          return DestroySyncMediaTimeline(syncMediaTimelineId = syncMediaTimelineId)
        }
      }

    }
}
