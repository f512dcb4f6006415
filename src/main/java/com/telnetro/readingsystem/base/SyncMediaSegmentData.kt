/*
 * Describes one segment of a sync-media timeline: its approximate duration, whether that duration
 * is fixed or unknown, the spine index of its reader document, and the objects it refers to.
 * serialize and parse map it to and from Jackson JSON. The refs list is polymorphic, so parse
 * picks a concrete parser for each element from that element's "type" text, while serialize
 * delegates to each ref.
 */
package com.telnetro.readingsystem.base

import com.telnetro.readingsystem.formatadapter.epub.EpubSyncMediaTextRef
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

import java.io.IOException

/**
 * As a data class, its equals, hashCode and copy are derived from all four properties, including
 * the refs list.
 */
public data class SyncMediaSegmentData(
    public val approximateDurationMs: Int,
    
    public val durationType: SyncMediaSegmentDurationType,
    
    public val readerDocumentIndexInSpine: Int,
    
    public val refs: List<SyncMediaObjectRef>,
    
    ) {
    
    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("approximateDurationMs")
        generator.writeNumber(this.approximateDurationMs)
        
        generator.writeFieldName("durationType")
        this.durationType.serialize(generator)
        
        generator.writeFieldName("readerDocumentIndexInSpine")
        generator.writeNumber(this.readerDocumentIndexInSpine)
        
        generator.writeFieldName("refs")
        generator.writeStartArray()
        for(objectRefRef in this.refs) {
            // Each ref is wrapped in its own object, and parse later reads the subtype from a
            // "type" field inside that object. A ref must therefore write that field for the
            // segment to round-trip.
            generator.writeStartObject()
            objectRefRef.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
        
    }
    
    public companion object {
        
        @Throws(IOException::class)
        public fun parse(node: ObjectNode): SyncMediaSegmentData {
            val approximateDurationMsJsonNode = node.get("approximateDurationMs") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentData: 'approximateDurationMs'")
            // asInt gives 0 for values it cannot read as numbers, so a malformed duration is not
            // reported as an error.
            val approximateDurationMs = approximateDurationMsJsonNode.asInt()
            
            val durationTypeJsonNode = node.get("durationType") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentData: 'durationType'")
            val durationType = SyncMediaSegmentDurationType.parse(durationTypeJsonNode)
            
            val readerDocumentIndexInSpineJsonNode = node.get("readerDocumentIndexInSpine") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentData: 'readerDocumentIndexInSpine'")
            val readerDocumentIndexInSpine = readerDocumentIndexInSpineJsonNode.asInt()
            
            val refsNode = node.get("refs") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentData: 'refs'")
            val refs = ArrayList<SyncMediaObjectRef>()
            for(arrayNode in refsNode) {
                if(arrayNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing SyncMediaObjectRef. Actual: " + arrayNode.toString())
                }
                val polymorphismTypeJsonNode = arrayNode.get("type")
                // The subtype is chosen from the text of the element's "type"; for example
                // {"type":"AUDIO", ...} is passed to SyncMediaAudioRef.parse.
                val polymorphismType = polymorphismTypeJsonNode.asText()
                // Declaring the variable as SyncMediaObjectRef lets all three concrete parse
                // results go into the same list.
                val ref: SyncMediaObjectRef = when(polymorphismType){
                    "MO_TEXT" /* value of "type" in JSON */ -> {
                        EpubSyncMediaTextRef.parse(arrayNode)
                    }
                    "TTS_CONTENT_BLOCK" /* value of "type" in JSON */ -> {
                        SyncMediaTtsContentBlockRef.parse(arrayNode)
                    }
                    "AUDIO" /* value of "type" in JSON */ -> {
                        SyncMediaAudioRef.parse(arrayNode)
                    }
                    else -> throw IOException("JsonParser: Unknown subtype value when parsing SyncMediaObjectRef: '" + polymorphismType + "'")
                }
                refs.add(ref)
            }
            
            
            return SyncMediaSegmentData(
                approximateDurationMs = approximateDurationMs,
                durationType = durationType,
                readerDocumentIndexInSpine = readerDocumentIndexInSpine,
                refs = refs,
                
            )
        }
        
    }
}
