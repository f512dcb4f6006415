/*
 * Holds an engine event saying which sync-media segment is active, with the segment's index and
 * its list of targets, and converts it to and from Jackson JSON. serialize writes only field names
 * and values, so the caller must open the enclosing JSON object before the call and close it
 * after, as this class does for each target. parse reads an ObjectNode property by property,
 * throwing IOException for any required property that is missing, and then rebuilds the event.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

import java.io.IOException

/**
 * objectType defaults to the segment-active constant, so callers can leave it out; segmentIndex
 * and targets are the fields added on top of those of SyncMediaEngineEventData.
 */
public class SyncMediaSegmentActiveEngineEventData(objectType: EngineEventDataObjectType = EngineEventDataObjectType.SYNC_MEDIA_SEGMENT_ACTIVE_ENGINE_EVENT, type: EngineEventDataType, approximateElapsedTimeMs: Int, syncMediaTimelinePosition: SyncMediaTimelinePositionData, public val segmentIndex: Int, public val targets: List<SyncMediaSegmentTargetData>) : SyncMediaEngineEventData(objectType = objectType, type = type, approximateElapsedTimeMs = approximateElapsedTimeMs, syncMediaTimelinePosition = syncMediaTimelinePosition) {
    
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        // The inherited fields are written first, so the output order is the base fields, then
        // segmentIndex, then targets.
        super.serialize(generator)
        
        generator.writeFieldName("segmentIndex")
        generator.writeNumber(this.segmentIndex)
        
        generator.writeFieldName("targets")
        generator.writeStartArray()
        for(segmentTargetData in this.targets) {
            // Each target's serialize writes bare fields, so every array element needs its own
            // object wrapper here.
            generator.writeStartObject()
            segmentTargetData.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
        
    }
    
    public companion object {
        
        @Throws(IOException::class)
        public fun parse(node: ObjectNode): SyncMediaSegmentActiveEngineEventData {
            // objectType is the only optional property: when absent, the default constant is used,
            // and when present it goes through EngineEventDataObjectType.parse.
            val objectTypeJsonNode = node.get("objectType")
            val objectType = if (objectTypeJsonNode == null) EngineEventDataObjectType.SYNC_MEDIA_SEGMENT_ACTIVE_ENGINE_EVENT else EngineEventDataObjectType.parse(objectTypeJsonNode)
            
            val typeJsonNode = node.get("type") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentActiveEngineEventData: 'type'")
            val type = EngineEventDataType.parse(typeJsonNode)
            
            val approximateElapsedTimeMsJsonNode = node.get("approximateElapsedTimeMs") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentActiveEngineEventData: 'approximateElapsedTimeMs'")
            // asInt does not reject non-numeric nodes; a string that cannot be read as a number
            // gives 0 instead of an error.
            val approximateElapsedTimeMs = approximateElapsedTimeMsJsonNode.asInt()
            
            val syncMediaTimelinePositionJsonNode = node.get("syncMediaTimelinePosition") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentActiveEngineEventData: 'syncMediaTimelinePosition'")
            // SyncMediaTimelinePositionData.parse takes an ObjectNode, so any other node kind is
            // rejected here with its text in the message.
            if(syncMediaTimelinePositionJsonNode !is ObjectNode) {
                throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelinePositionData. Actual: " + syncMediaTimelinePositionJsonNode.toString())
            }
            val syncMediaTimelinePosition = SyncMediaTimelinePositionData.parse(syncMediaTimelinePositionJsonNode)
            
            val segmentIndexJsonNode = node.get("segmentIndex") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentActiveEngineEventData: 'segmentIndex'")
            val segmentIndex = segmentIndexJsonNode.asInt()
            
            val targetsNode = node.get("targets") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentActiveEngineEventData: 'targets'")
            val targets = ArrayList<SyncMediaSegmentTargetData>()
            // Iterating a JsonNode also accepts non-arrays: an object yields its field values, and
            // a scalar such as 5 yields nothing, giving an empty targets list.
            for(arrayNode in targetsNode) {
                if(arrayNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing SyncMediaSegmentTargetData. Actual: " + arrayNode.toString())
                }
                targets.add(SyncMediaSegmentTargetData.parse(arrayNode))
            }
            
            
            // Named arguments make the argument order irrelevant; the trailing comma is allowed by
            // Kotlin.
            return SyncMediaSegmentActiveEngineEventData(
                type = type,
                objectType = objectType,
                approximateElapsedTimeMs = approximateElapsedTimeMs,
                syncMediaTimelinePosition = syncMediaTimelinePosition,
                segmentIndex = segmentIndex,
                targets = targets,
                
            )
        }
        
    }
}
