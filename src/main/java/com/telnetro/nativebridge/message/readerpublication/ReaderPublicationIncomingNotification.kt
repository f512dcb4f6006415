/*
 * Models the two progress messages the reader engine pushes into a publication context while it
 * builds a timeline, and converts each between its Kotlin form and JSON. Each subclass passes its
 * fixed type string to the base message and writes its own fields after the base class's output in
 * serialize. Its companion parse rebuilds it from an ObjectNode, reads only the payload fields and
 * never checks the type string.
 */
package com.telnetro.nativebridge.message.readerpublication

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Notifications sent from the reader engine to a specific reader publication context.
 */
sealed class ReaderPublicationIncomingNotification protected constructor(type: String) : NativeBridgeMessage(type) {
    /**
     * Adds no fields of its own; subclasses call it through super, so at this level only the
     * NativeBridgeMessage output is written.
     */
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)

    }

    class SyncMediaTimelineCreateProgress(
      val syncMediaTimelineId: Int,
      val progress: Double
    ) : ReaderPublicationIncomingNotification("IReaderPublicationSyncMediaTimelineCreateProgressNotification") {
      /**
       * Jackson allows writeFieldName only inside a JSON object, so the caller or base class must
       * already have opened one; this method writes name-value pairs and does not close it.
       */
      @Throws(IOException::class)
      override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)

        generator.writeFieldName("syncMediaTimelineId")
        generator.writeNumber(syncMediaTimelineId)
        generator.writeFieldName("progress")
        generator.writeNumber(progress)
      }

      companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): SyncMediaTimelineCreateProgress {
          // An absent key throws, but an explicit JSON null passes this check because get returns
          // a NullNode, and asInt then yields 0.
          val targetNode1 = node.get("syncMediaTimelineId") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaTimelineCreateProgress: 'syncMediaTimelineId'")
          val syncMediaTimelineId: Int = targetNode1.asInt()
          val targetNode2 = node.get("progress") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaTimelineCreateProgress: 'progress'")
          // asDouble also converts numeric text, so a string "0.5" becomes 0.5; a value it cannot
          // convert becomes 0.0.
          val progress: Double = targetNode2.asDouble()

          return SyncMediaTimelineCreateProgress(syncMediaTimelineId = syncMediaTimelineId, progress = progress)
        }
      }

    }

    class ContentPositionTimelineCreateProgress(
      val timelineId: Int,
      val progress: Double
    ) : ReaderPublicationIncomingNotification("IReaderPublicationContentPositionTimelineCreateProgressNotification") {
      @Throws(IOException::class)
      override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)

        generator.writeFieldName("timelineId")
        generator.writeNumber(timelineId)
        generator.writeFieldName("progress")
        generator.writeNumber(progress)
      }

      companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): ContentPositionTimelineCreateProgress {
          // Same missing-key and coercion rules as SyncMediaTimelineCreateProgress.parse, with
          // timelineId in place of syncMediaTimelineId.
          val targetNode1 = node.get("timelineId") ?: throw IOException("JsonParser: Property missing when parsing ContentPositionTimelineCreateProgress: 'timelineId'")
          val timelineId: Int = targetNode1.asInt()
          val targetNode2 = node.get("progress") ?: throw IOException("JsonParser: Property missing when parsing ContentPositionTimelineCreateProgress: 'progress'")
          val progress: Double = targetNode2.asDouble()

          return ContentPositionTimelineCreateProgress(timelineId = timelineId, progress = progress)
        }
      }

    }

}
