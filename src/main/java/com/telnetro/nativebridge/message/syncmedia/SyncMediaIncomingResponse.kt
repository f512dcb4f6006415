/*
 * Defines the three response messages that carry sync-media results back as NativeBridgeMessage
 * subclasses: a locator, a timeline position or a timeline range, each under a fixed type string.
 * To serialize, a subclass first calls the base serialize and then writes its single payload as a
 * named nested object on a Jackson JsonGenerator. Each companion parse reads that same property
 * name back from an ObjectNode, so renaming it on one side alone breaks round-tripping. An absent
 * payload or one that is not a JSON object raises IOException instead of producing a message.
 */
package com.telnetro.nativebridge.message.syncmedia

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import com.telnetro.readingsystem.base.SyncMediaTimelineRangeData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import app.locator.SimpleLocatorData
import java.io.IOException

/**
 * Because the constructor is private, only the nested classes below can extend this type, so a
 * `when` over it can cover all three cases; the constructor argument is the message type string
 * passed to NativeBridgeMessage.
 */
public sealed class SyncMediaIncomingResponse private constructor(type: String) : NativeBridgeMessage(type) {

    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    public class FetchLocator(public val locator: SimpleLocatorData) : SyncMediaIncomingResponse("ISyncMediaFetchLocatorResponse") {

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            // Whatever the base class writes comes first; locator.writeTo runs between the braces
            // opened and closed here, so it supplies only the members of the nested object.
            super.serialize(generator)
            generator.writeFieldName("locator")
            generator.writeStartObject()
            locator.writeTo(generator)
            generator.writeEndObject()
        }

        public companion object {

            @Throws(IOException::class)
            public fun parse(node: ObjectNode): FetchLocator {
                // Jackson's get returns null only when the key is absent, and that case gives the
                // first error; an explicit JSON null arrives as a NullNode, fails the ObjectNode
                // check and gives the second error.
                val locatorData = node.get("locator") ?: throw IOException("JsonParser: Property missing when parsing FetchLocator: 'locator'")
                val locator = if (locatorData is ObjectNode) {
                    SimpleLocatorData.fromJson(locatorData)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: " + locatorData)
                }
                return SyncMediaIncomingResponse.FetchLocator(locator)
            }
        }
    }

    public class FetchTimelinePosition(public val timelinePositionData: SyncMediaTimelinePositionData) : SyncMediaIncomingResponse("ISyncMediaFetchTimelinePositionResponse") {

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            // Same layout as FetchLocator: base fields, then a "timelinePositionData" object whose
            // braces are written here around the members that serialize emits.
            super.serialize(generator)
            generator.writeFieldName("timelinePositionData")
            generator.writeStartObject()
            timelinePositionData.serialize(generator)
            generator.writeEndObject()
        }

        public companion object {

            @Throws(IOException::class)
            public fun parse(node: ObjectNode): FetchTimelinePosition {
                // A string, number or array under this key passes the presence check but is
                // rejected by the type check below, and the error text includes the offending
                // node.
                val timelinePositionData = node.get("timelinePositionData") ?: throw IOException("JsonParser: Property missing when parsing FetchTimelinePosition: 'timelinePositionData'")
                val timelinePosition = if (timelinePositionData is ObjectNode) {
                    SyncMediaTimelinePositionData.parse(timelinePositionData)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelinePositionData. Actual: " + timelinePositionData)
                }
                return SyncMediaIncomingResponse.FetchTimelinePosition(timelinePosition)
            }
        }
    }

    public class FetchTimelineRange(public val timelineRangeData: SyncMediaTimelineRangeData) : SyncMediaIncomingResponse("ISyncMediaFetchTimelineRangeResponse") {

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            // The base fields come first, then the "timelineRangeData" object; parse below expects
            // the same key.
            super.serialize(generator)
            generator.writeFieldName("timelineRangeData")
            generator.writeStartObject()
            timelineRangeData.serialize(generator)
            generator.writeEndObject()
        }

        public companion object {

            @Throws(IOException::class)
            public fun parse(node: ObjectNode): FetchTimelineRange {
                val timelineRangeData = node.get("timelineRangeData") ?: throw IOException("JsonParser: Property missing when parsing FetchTimelineRange: 'timelineRangeData'")
                val timelineRange = if (timelineRangeData is ObjectNode) {
                    // This runs only for object nodes; any further validation of the range is left
                    // to SyncMediaTimelineRangeData.parse.
                    SyncMediaTimelineRangeData.parse(timelineRangeData)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelineRangeData. Actual: " + timelineRangeData)
                }
                return SyncMediaIncomingResponse.FetchTimelineRange(timelineRange)
            }
        }
    }
}
