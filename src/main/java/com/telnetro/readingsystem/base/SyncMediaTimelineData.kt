/*
 * Holds a whole sync-media timeline as plain data, including its duration, media objects, segments
 * and format, and converts it to and from JSON. serialize writes the fields in a fixed order and
 * wraps each list element in its own object. parse reads the same keys back, requires every one,
 * and hands nested elements to the parse methods of their types. Any new field needs a matching
 * change in both methods.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class SyncMediaTimelineData(
    val approximateDurationMs : Int,
    val mediaObjectRefTypes : List<String>,
    val mediaObjects : List<SyncMediaObjectData>,
    val readerPublicationDefaultLocatorUrl : String,
    val segments : List<SyncMediaSegmentData>,
    val syncMediaFormat : SyncMediaFormat,
) {
    /**
     * Only field names and values are written; the caller must open and close the surrounding
     * object, the same way this method wraps each media object and segment.
     */
    @Throws(IOException::class)
    fun serialize(generator : JsonGenerator) {
        generator.writeFieldName("approximateDurationMs")
        generator.writeNumber(approximateDurationMs)

        generator.writeFieldName("mediaObjectRefTypes")
        generator.writeStartArray()
        // An empty list is written as [], and parse reads that back as an empty list.
        mediaObjectRefTypes.forEach {
            generator.writeString(it)
        }
        generator.writeEndArray()

        generator.writeFieldName("mediaObjects")
        generator.writeStartArray()
        mediaObjects.forEach {
            generator.writeStartObject()
            // The nested serialize writes only the inner fields, which is why writeStartObject and
            // writeEndObject surround it.
            it.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()

        generator.writeFieldName("readerPublicationDefaultLocatorUrl")
        generator.writeString(readerPublicationDefaultLocatorUrl)

        generator.writeFieldName("segments")
        generator.writeStartArray()
        segments.forEach {
            generator.writeStartObject()
            it.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()

        generator.writeFieldName("syncMediaFormat")
        syncMediaFormat.serialize(generator)
    }

    companion object {
        @Throws(IOException::class) fun parse(node : ObjectNode) : SyncMediaTimelineData {
            val approximateDurationMs = (node.get("approximateDurationMs") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaTimelineData: 'approximateDurationMs'")).asInt()
            // map walks the node's elements, so a non-array value such as a string has no elements
            // and gives an empty list instead of an error.
            val mediaObjectRefTypes = (node.get("mediaObjectRefTypes") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaTimelineData: 'mediaObjectRefTypes'")).map {
                it.asText()
            }
            val mediaObjects = (node.get("mediaObjects") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaTimelineData: 'mediaObjects'")).map {
                // One element that is not an object makes the whole timeline parse fail.
                if (it !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing SyncMediaObjectData. Actual: ${it}")
                }
                SyncMediaObjectData.parse(it)
            }
            val readerPublicationDefaultLocatorUrl = (node.get("readerPublicationDefaultLocatorUrl") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaTimelineData: 'readerPublicationDefaultLocatorUrl'")).asText()
            val segments = (node.get("segments") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaTimelineData: 'segments'")).map {
                if (it !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing SyncMediaSegmentData. Actual: ${it}")
                }
                SyncMediaSegmentData.parse(it)
            }
            // syncMediaFormat is passed as a plain JsonNode, so SyncMediaFormat.parse decides
            // which node shapes it accepts.
            val syncMediaFormat = SyncMediaFormat.parse(node.get("syncMediaFormat") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaTimelineData: 'syncMediaFormat'"))

            return SyncMediaTimelineData(approximateDurationMs = approximateDurationMs,
                                          mediaObjectRefTypes = mediaObjectRefTypes,
                                          mediaObjects = mediaObjects,
                                          readerPublicationDefaultLocatorUrl = readerPublicationDefaultLocatorUrl,
                                          segments = segments,
                                          syncMediaFormat = syncMediaFormat)
        }
    }
}
