/*
 * Carries engine event data with two waiting flags on top of the fields handled by
 * SyncMediaEngineEventData. The constructor forwards objectType, type, elapsed time and timeline
 * position to the superclass and keeps only the two flags as its own properties. parse reads every
 * field from a Jackson ObjectNode, defaulting objectType when it is absent and requiring the rest,
 * and then calls the constructor. serialize lets the superclass write its output and then appends
 * the two flags.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

class SyncMediaWaitingEngineEventData(

    objectType: EngineEventDataObjectType = EngineEventDataObjectType.SYNC_MEDIA_WAITING_ENGINE_EVENT,
    type: EngineEventDataType,
    approximateElapsedTimeMs: Int,
    syncMediaTimelinePosition: SyncMediaTimelinePositionData,
    val waitingForMediaObjectRenderers: Boolean,
    val waitingForReaderViewSynchronization: Boolean

) : SyncMediaEngineEventData(
    objectType = objectType,
    type = type,
    approximateElapsedTimeMs = approximateElapsedTimeMs,
    syncMediaTimelinePosition = syncMediaTimelinePosition
) {

    companion object {

        @Throws(IOException::class)
        fun parse(node: ObjectNode): SyncMediaWaitingEngineEventData {
            // objectType is the only optional key. If it is absent, the value falls back to
            // SYNC_MEDIA_WAITING_ENGINE_EVENT. A present value, even a JSON null, is passed to
            // EngineEventDataObjectType.parse.
            val objectTypeNode = node[ "objectType" ]
            val objectType =
                if (objectTypeNode == null) {
                    EngineEventDataObjectType.SYNC_MEDIA_WAITING_ENGINE_EVENT
                } else {
                    EngineEventDataObjectType.parse(objectTypeNode)
                }

            val typeNode = node[ "type" ]
                ?: throw IOException("JsonParser: Property missing when parsing SyncMediaWaitingEngineEventData: 'type'")

            val type = EngineEventDataType.parse(typeNode)
            val approximateElapsedTimeMsNode = node[ "approximateElapsedTimeMs" ]
                ?: throw IOException("JsonParser: Property missing when parsing SyncMediaWaitingEngineEventData: 'approximateElapsedTimeMs'")

            // asInt coerces: a numeric string "250" gives 250, and a non-numeric value gives 0
            // instead of an error.
            val approximateElapsedTimeMs = approximateElapsedTimeMsNode.asInt()
            val syncMediaTimelinePositionNode = node[ "syncMediaTimelinePosition" ]
                ?: throw IOException("JsonParser: Property missing when parsing SyncMediaWaitingEngineEventData: 'syncMediaTimelinePosition'")

            val syncMediaTimelinePosition =
                if (syncMediaTimelinePositionNode is ObjectNode) {
                    SyncMediaTimelinePositionData.parse(syncMediaTimelinePositionNode)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelinePositionData. Actual: $syncMediaTimelinePositionNode")
                }
            val waitingForMediaObjectRenderersNode = node[ "waitingForMediaObjectRenderers" ]
                ?: throw IOException("JsonParser: Property missing when parsing SyncMediaWaitingEngineEventData: 'waitingForMediaObjectRenderers'")

            // asBoolean coerces instead of failing. The string "true" gives true, a non-zero
            // integer gives true, and anything it cannot interpret gives false.
            val waitingForMediaObjectRenderers = waitingForMediaObjectRenderersNode.asBoolean()
            val waitingForReaderViewSynchronizationNode = node[ "waitingForReaderViewSynchronization" ]
                ?: throw IOException("JsonParser: Property missing when parsing SyncMediaWaitingEngineEventData: 'waitingForReaderViewSynchronization'")

            val waitingForReaderViewSynchronization = waitingForReaderViewSynchronizationNode.asBoolean()
            return SyncMediaWaitingEngineEventData(
                objectType = objectType,
                type = type,
                approximateElapsedTimeMs = approximateElapsedTimeMs,
                syncMediaTimelinePosition = syncMediaTimelinePosition,
                waitingForMediaObjectRenderers = waitingForMediaObjectRenderers,
                waitingForReaderViewSynchronization = waitingForReaderViewSynchronization
            )
        }
    }

    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        // Must run first so the inherited output comes before the flags inside the object the
        // caller opened.
        super.serialize(generator)
        generator.writeFieldName("waitingForMediaObjectRenderers")
        generator.writeBoolean(this@SyncMediaWaitingEngineEventData.waitingForMediaObjectRenderers)

        generator.writeFieldName("waitingForReaderViewSynchronization")
        generator.writeBoolean(this@SyncMediaWaitingEngineEventData.waitingForReaderViewSynchronization)
    }
}
