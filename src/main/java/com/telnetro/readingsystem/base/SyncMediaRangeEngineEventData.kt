/*
 * Holds a sync-media engine event about a playback range, with an optional reason the range was
 * removed, and moves it to and from JSON through Jackson. Writing adds this class's fields after
 * the base class's fields. Parsing reads every base field itself before building the instance, so
 * both directions must use the same property names for a value to round-trip.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

import java.io.IOException

/**
 * Adds playbackRange and a nullable reason to the base event fields; objectType defaults to the
 * range-event kind, so callers normally leave it out.
 */
class SyncMediaRangeEngineEventData(
    objectType: EngineEventDataObjectType = EngineEventDataObjectType.SYNC_MEDIA_RANGE_ENGINE_EVENT,
    type: EngineEventDataType,
    approximateElapsedTimeMs: Int,
    syncMediaTimelinePosition: SyncMediaTimelinePositionData,
    val playbackRange: SyncMediaPlaybackRangeData,
    val reason: SyncMediaRangePlaybackRemoveReason? = null
) : SyncMediaEngineEventData(objectType, type, approximateElapsedTimeMs, syncMediaTimelinePosition)
{
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator)
    {
        // Base fields go first, and the generator must already be inside an open JSON object
        // because writeFieldName is only valid there, so the caller owns the surrounding braces.
        super.serialize(generator)

        run {
            generator.writeFieldName("playbackRange")
            generator.writeStartObject()
            this.playbackRange.serialize(generator)
            generator.writeEndObject()
        }

        // A null reason is left out rather than written as JSON null, and parse turns the missing
        // property back into null.
        if (this.reason != null) {
            generator.writeFieldName("reason")
            this.reason.serialize(generator)
        }
    }

    companion object
    {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): SyncMediaRangeEngineEventData
        {

            val objectTypeNode = node.get("objectType")
            // A missing objectType falls back to the same default the constructor uses.
            val objectType = if (objectTypeNode == null) EngineEventDataObjectType.SYNC_MEDIA_RANGE_ENGINE_EVENT else EngineEventDataObjectType.parse(objectTypeNode)
            val typeNode = node.get("type")
            val type = if (typeNode == null) throw IOException("JsonParser: Property missing when parsing SyncMediaRangeEngineEventData: 'type'") else EngineEventDataType.parse(typeNode)
            val approximateElapsedTimeMsNode = node.get("approximateElapsedTimeMs")
            // Jackson's asInt gives 0 for text it cannot convert, so "approximateElapsedTimeMs":
            // "abc" parses as 0; only a missing property throws.
            val approximateElapsedTimeMs = if (approximateElapsedTimeMsNode == null) throw IOException("JsonParser: Property missing when parsing SyncMediaRangeEngineEventData: 'approximateElapsedTimeMs'") else approximateElapsedTimeMsNode.asInt()
            val syncMediaTimelinePositionNode = node.get("syncMediaTimelinePosition")
            val syncMediaTimelinePosition = if (syncMediaTimelinePositionNode == null) {
                throw IOException("JsonParser: Property missing when parsing SyncMediaRangeEngineEventData: 'syncMediaTimelinePosition'")
            }
            else if (syncMediaTimelinePositionNode is ObjectNode) {
                SyncMediaTimelinePositionData.parse(syncMediaTimelinePositionNode)
            }
            else {
                throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelinePositionData. Actual: $syncMediaTimelinePositionNode")
            }
            val playbackRangeNode = node.get("playbackRange")
            val playbackRange = if (playbackRangeNode == null) {
                throw IOException("JsonParser: Property missing when parsing SyncMediaRangeEngineEventData: 'playbackRange'")
            }
            else if (playbackRangeNode is ObjectNode) {
                SyncMediaPlaybackRangeData.parse(playbackRangeNode)
            }
            else {
                throw IOException("JsonParser: Expected an object when parsing SyncMediaPlaybackRangeData. Actual: $playbackRangeNode")
            }

            val reasonNode = node.get("reason")
            // An explicit JSON null is a present node, so it reaches the enum parser, where the
            // text "null" matches no value and throws.
            val reason = if (reasonNode == null) null else SyncMediaRangePlaybackRemoveReason.parse(reasonNode)

            return SyncMediaRangeEngineEventData(
                objectType,
                type,
                approximateElapsedTimeMs,
                syncMediaTimelinePosition,
                playbackRange,
                reason
            )
        }
    }
}
