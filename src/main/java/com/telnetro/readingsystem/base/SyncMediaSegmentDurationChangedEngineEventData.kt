/*
 * Represents an engine event reporting that a sync-media segment's duration changed, carrying the
 * segment index plus the old and new durations in milliseconds, and converts it to and from
 * Jackson JSON. serialize adds these three numbers after the fields written by
 * SyncMediaEngineEventData. parse reads each property from an ObjectNode, raising IOException when
 * a required one is absent, and then builds the event. As with the other events, the caller owns
 * the surrounding object's start and end.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

import java.io.IOException

/**
 * objectType defaults to the duration-changed constant; newDurationMs, oldDurationMs and
 * segmentIndex are the only fields beyond the base event's.
 */
public class SyncMediaSegmentDurationChangedEngineEventData(objectType: EngineEventDataObjectType = EngineEventDataObjectType.SYNC_MEDIA_SEGMENT_DURATION_CHANGED_EVENT, type: EngineEventDataType, approximateElapsedTimeMs: Int, syncMediaTimelinePosition: SyncMediaTimelinePositionData, public val newDurationMs: Int, public val oldDurationMs: Int, public val segmentIndex: Int) : SyncMediaEngineEventData(objectType = objectType, type = type, approximateElapsedTimeMs = approximateElapsedTimeMs, syncMediaTimelinePosition = syncMediaTimelinePosition) {
    
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        // The base fields come first, then newDurationMs, oldDurationMs and segmentIndex, in that
        // fixed order.
        super.serialize(generator)
        
        generator.writeFieldName("newDurationMs")
        generator.writeNumber(this.newDurationMs)
        
        generator.writeFieldName("oldDurationMs")
        generator.writeNumber(this.oldDurationMs)
        
        generator.writeFieldName("segmentIndex")
        generator.writeNumber(this.segmentIndex)
        
    }
    
    public companion object {
        
        @Throws(IOException::class)
        public fun parse(node: ObjectNode): SyncMediaSegmentDurationChangedEngineEventData {
            val objectTypeJsonNode = node.get("objectType")
            // objectType is optional: missing means the duration-changed default, and a present
            // value is handed to EngineEventDataObjectType.parse.
            val objectType = if (objectTypeJsonNode == null) EngineEventDataObjectType.SYNC_MEDIA_SEGMENT_DURATION_CHANGED_EVENT else EngineEventDataObjectType.parse(objectTypeJsonNode)
            
            val typeJsonNode = node.get("type") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentDurationChangedEngineEventData: 'type'")
            val type = EngineEventDataType.parse(typeJsonNode)
            
            val approximateElapsedTimeMsJsonNode = node.get("approximateElapsedTimeMs") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentDurationChangedEngineEventData: 'approximateElapsedTimeMs'")
            val approximateElapsedTimeMs = approximateElapsedTimeMsJsonNode.asInt()
            
            val syncMediaTimelinePositionJsonNode = node.get("syncMediaTimelinePosition") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentDurationChangedEngineEventData: 'syncMediaTimelinePosition'")
            // The timeline position must be a JSON object, because its parser only accepts
            // ObjectNode.
            if(syncMediaTimelinePositionJsonNode !is ObjectNode) {
                throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelinePositionData. Actual: " + syncMediaTimelinePositionJsonNode.toString())
            }
            val syncMediaTimelinePosition = SyncMediaTimelinePositionData.parse(syncMediaTimelinePositionJsonNode)
            
            val newDurationMsJsonNode = node.get("newDurationMs") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentDurationChangedEngineEventData: 'newDurationMs'")
            // Neither duration is range-checked, and they are not compared with each other: old
            // and new may be equal or negative. A non-numeric value becomes 0 through asInt.
            val newDurationMs = newDurationMsJsonNode.asInt()
            
            val oldDurationMsJsonNode = node.get("oldDurationMs") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentDurationChangedEngineEventData: 'oldDurationMs'")
            val oldDurationMs = oldDurationMsJsonNode.asInt()
            
            val segmentIndexJsonNode = node.get("segmentIndex") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentDurationChangedEngineEventData: 'segmentIndex'")
            // segmentIndex is taken as given; nothing here checks it against any list of segments.
            val segmentIndex = segmentIndexJsonNode.asInt()
            
            
            // Named arguments decouple this call from the constructor's parameter order.
            return SyncMediaSegmentDurationChangedEngineEventData(
                type = type,
                objectType = objectType,
                approximateElapsedTimeMs = approximateElapsedTimeMs,
                syncMediaTimelinePosition = syncMediaTimelinePosition,
                newDurationMs = newDurationMs,
                oldDurationMs = oldDurationMs,
                segmentIndex = segmentIndex,
                
            )
        }
        
    }
}
