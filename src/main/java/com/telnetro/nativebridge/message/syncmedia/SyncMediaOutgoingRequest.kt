/*
 * Defines the three outgoing request messages, each pairing an integer timelineId with a payload:
 * FetchLocator carries a timeline position, while FetchTimelinePosition and FetchTimelineRange
 * carry a locator. Each serialize calls the base NativeBridgeMessage serialize first and then
 * appends timelineId followed by the payload. Each companion parse rebuilds the message from an
 * ObjectNode using the same property names. Parse checks the properties in a fixed order,
 * timelineId before the payload, so input missing both reports only timelineId. The id is coerced
 * with Jackson's asInt instead of being type-checked, while a payload that is not an object is
 * rejected with IOException.
 */
package com.telnetro.nativebridge.message.syncmedia

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import util.JsonFieldWriter
import app.locator.SimpleLocatorData
import java.io.IOException

/**
 * The private constructor limits subclasses to the nested request types, and the string argument
 * becomes the message type handed to NativeBridgeMessage.
 */
public sealed class SyncMediaOutgoingRequest private constructor(type: String) : NativeBridgeMessage(type) {

    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    public class FetchLocator(
        public val timelineId: Int,
        public val timelinePositionData: SyncMediaTimelinePositionData,
    ) : SyncMediaOutgoingRequest("ISyncMediaFetchLocatorRequest") {

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            // After the base fields, this writes the timelineId field name and then passes the id
            // value and the next field name, "timelinePositionData", to JsonFieldWriter.write
            // before the position data serializes.
            super.serialize(generator)
            generator.writeFieldName("timelineId")
            JsonFieldWriter.write(generator, timelineId, "timelinePositionData")
            timelinePositionData.serialize(generator)
            generator.writeEndObject()
        }

        public companion object {

            @Throws(IOException::class)
            public fun parse(node: ObjectNode): FetchLocator {
                val timelineIdData = node.get("timelineId") ?: throw IOException("JsonParser: Property missing when parsing FetchLocator: 'timelineId'")
                // asInt coerces rather than validates: 7 gives 7, "7" gives 7, 3.9 truncates to 3,
                // and "abc", null or an object all give 0.
                val timelineId = timelineIdData.asInt()
                // This is checked only after timelineId has been found, so when both properties
                // are missing the error names timelineId.
                val timelinePositionData = node.get("timelinePositionData") ?: throw IOException("JsonParser: Property missing when parsing FetchLocator: 'timelinePositionData'")
                val timelinePosition = if (timelinePositionData is ObjectNode) {
                    SyncMediaTimelinePositionData.parse(timelinePositionData)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelinePositionData. Actual: " + timelinePositionData)
                }
                return SyncMediaOutgoingRequest.FetchLocator(timelineId, timelinePosition)
            }
        }
    }

    public class FetchTimelinePosition(
        public val timelineId: Int,
        public val locator: SimpleLocatorData,
    ) : SyncMediaOutgoingRequest("ISyncMediaFetchTimelinePositionRequest") {

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("timelineId")
            // Follows the same sequence as FetchLocator, but "locator" is the follow-on field name
            // and the payload is written by locator.writeTo.
            JsonFieldWriter.write(generator, timelineId, "locator")
            locator.writeTo(generator)
            generator.writeEndObject()
        }

        public companion object {

            @Throws(IOException::class)
            public fun parse(node: ObjectNode): FetchTimelinePosition {
                val timelineIdData = node.get("timelineId") ?: throw IOException("JsonParser: Property missing when parsing FetchTimelinePosition: 'timelineId'")
                // Like the other parsers, a non-numeric id silently becomes 0 here, so an id of 0
                // cannot be told apart from malformed input.
                val timelineId = timelineIdData.asInt()
                val locatorData = node.get("locator") ?: throw IOException("JsonParser: Property missing when parsing FetchTimelinePosition: 'locator'")
                val locator = if (locatorData is ObjectNode) {
                    SimpleLocatorData.fromJson(locatorData)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: " + locatorData)
                }
                return SyncMediaOutgoingRequest.FetchTimelinePosition(timelineId, locator)
            }
        }
    }

    public class FetchTimelineRange(
        public val timelineId: Int,
        public val locator: SimpleLocatorData,
    ) : SyncMediaOutgoingRequest("ISyncMediaFetchTimelineRangeRequest") {

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("timelineId")
            // Writes the same shape as FetchTimelinePosition; only the type string passed to the
            // constructor differs between the two.
            JsonFieldWriter.write(generator, timelineId, "locator")
            locator.writeTo(generator)
            generator.writeEndObject()
        }

        public companion object {

            @Throws(IOException::class)
            public fun parse(node: ObjectNode): FetchTimelineRange {
                val timelineIdData = node.get("timelineId") ?: throw IOException("JsonParser: Property missing when parsing FetchTimelineRange: 'timelineId'")
                // The property order and error messages match FetchTimelinePosition.parse, so only
                // the type string tells the two requests apart.
                val timelineId = timelineIdData.asInt()
                val locatorData = node.get("locator") ?: throw IOException("JsonParser: Property missing when parsing FetchTimelineRange: 'locator'")
                val locator = if (locatorData is ObjectNode) {
                    SimpleLocatorData.fromJson(locatorData)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: " + locatorData)
                }
                return SyncMediaOutgoingRequest.FetchTimelineRange(timelineId, locator)
            }
        }
    }
}
