/*
 * Defines the responses to content-position timeline requests as subclasses of one sealed type,
 * and each subclass has its own message type string. Each subclass pairs a companion parse with a
 * serialize override. Parse reads the payload from a Jackson ObjectNode and throws IOException on
 * missing or non-object properties. Serialize writes the base message fields first and then the
 * payload. Locator payloads are handed to SimpleLocatorData's parser and writer, while the
 * timeline range is read and written inline as a start/end object.
 */
package com.telnetro.nativebridge.message.contentpositiontimeline

import app.locator.SimpleLocatorData
import app.svg.model.TimelineRange as IntegerRange
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * The type argument goes straight to the base message, so each subclass fixes its own type string
 * through this constructor.
 */
sealed class ContentPositionTimelineIncomingResponse(type: String) : NativeBridgeMessage(type) {
    class FetchLocator(
        val locator: SimpleLocatorData,
    ) : ContentPositionTimelineIncomingResponse("IContentPositionTimelineFetchLocatorResponse") {
        companion object {
            fun parse(node: ObjectNode): FetchLocator {
                val locatorJson = node.get("locator") ?: throw IOException(
                    "JsonParser: Property missing when parsing " +
                        "FetchLocator: 'locator'",
                )

                // The check narrows locatorJson to ObjectNode for fromJson. An array or scalar
                // becomes an IOException that includes the offending node.
                if (locatorJson !is ObjectNode) {
                    throw IOException(
                        "JsonParser: Expected an object when parsing SimpleLocatorData. Actual: " +
                            locatorJson,
                    )
                }

                val locator = SimpleLocatorData.SimpleLocatorDataParser.fromJson(locatorJson)
                return FetchLocator(locator = locator)
            }
        }

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("locator")
            // writeTo runs between the start and end object calls made here, so it must write
            // fields only. Parse mirrors this by passing fromJson the inner object.
            generator.writeStartObject()
            this@FetchLocator.locator.writeTo(generator)
            generator.writeEndObject()
        }
    }

    class IntersectsLocator(
        val result: Boolean,
    ) : ContentPositionTimelineIncomingResponse("IContentPositionTimelineIntersectsLocatorResponse") {
        companion object {
            fun parse(node: ObjectNode): IntersectsLocator {
                val resultJson = node.get("result") ?: throw IOException(
                    "JsonParser: Property missing when parsing " +
                        "IntersectsLocator: 'result'",
                )
                // asBoolean coerces rather than rejects: the number 1 or the text "true" gives
                // true, while other text gives false.
                val result = resultJson.asBoolean()
                return IntersectsLocator(result = result)
            }
        }

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("result")
            generator.writeBoolean(this@IntersectsLocator.result)
        }
    }

    class FetchTimelinePosition(
        val timelinePosition: Int,
    ) : ContentPositionTimelineIncomingResponse("IContentPositionTimelineFetchTimelinePositionResponse") {
        companion object {
            fun parse(node: ObjectNode): FetchTimelinePosition {
                val timelinePositionJson = node.get("timelinePosition") ?: throw IOException(
                    "JsonParser: Property missing when parsing " +
                        "FetchTimelinePosition: 'timelinePosition'",
                )
                // asInt coerces as well: the text "12" gives 12 and the text "abc" gives 0, so a
                // malformed position parses as 0 instead of throwing.
                val timelinePosition = timelinePositionJson.asInt()
                return FetchTimelinePosition(timelinePosition = timelinePosition)
            }
        }

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("timelinePosition")
            generator.writeNumber(this@FetchTimelinePosition.timelinePosition)
        }
    }

    class FetchTimelineRange(
        val timelineRange: IntegerRange,
    ) : ContentPositionTimelineIncomingResponse("IContentPositionTimelineFetchTimelineRangeResponse") {
        companion object {
            fun parse(node: ObjectNode): FetchTimelineRange {
                val timelineRangeJson = node.get("timelineRange") ?: throw IOException(
                    "JsonParser: Property missing when parsing " +
                        "FetchTimelineRange: 'timelineRange'",
                )

                // The range must be an object, and both start and end are required. Each is
                // coerced with asInt, so {"start":"3","end":7} gives IntegerRange(3, 7).
                if (timelineRangeJson !is ObjectNode) {
                    throw IOException(
                        "JsonParser: Expected an object when parsing IntegerRange. Actual: " +
                            timelineRangeJson,
                    )
                }

                val startJson = timelineRangeJson.get("start") ?: throw IOException(
                    "JsonParser: Property missing when parsing " +
                        "IntegerRange: 'start'",
                )
                val start = startJson.asInt()
                val endJson = timelineRangeJson.get("end") ?: throw IOException(
                    "JsonParser: Property missing when parsing " +
                        "IntegerRange: 'end'",
                )
                val end = endJson.asInt()
                val timelineRange = IntegerRange(start, end)
                return FetchTimelineRange(timelineRange = timelineRange)
            }
        }

        /**
         * Writes a nested object with start and then end, the same keys that parse requires.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("timelineRange")
            generator.writeStartObject()
            generator.writeFieldName("start")
            generator.writeNumber(this@FetchTimelineRange.timelineRange.start)
            generator.writeFieldName("end")
            generator.writeNumber(this@FetchTimelineRange.timelineRange.end)
            generator.writeEndObject()
        }
    }

    /**
     * Same payload shape as FetchLocator, and only the class and its message type string differ.
     */
    class FetchLocatorAsRange(
        val locator: SimpleLocatorData,
    ) : ContentPositionTimelineIncomingResponse("IContentPositionTimelineFetchLocatorAsRangeResponse") {
        companion object {
            fun parse(node: ObjectNode): FetchLocatorAsRange {
                val locatorJson = node.get("locator") ?: throw IOException(
                    "JsonParser: Property missing when parsing " +
                        "FetchLocatorAsRange: 'locator'",
                )

                if (locatorJson !is ObjectNode) {
                    throw IOException(
                        "JsonParser: Expected an object when parsing SimpleLocatorData. Actual: " +
                            locatorJson,
                    )
                }

                // As in FetchLocator, the locator is parsed only after the ObjectNode check above
                // has passed.
                val locator = SimpleLocatorData.SimpleLocatorDataParser.fromJson(locatorJson)
                return FetchLocatorAsRange(locator = locator)
            }
        }

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("locator")
            generator.writeStartObject()
            this@FetchLocatorAsRange.locator.writeTo(generator)
            generator.writeEndObject()
        }
    }

    /**
     * Adds nothing to the base output. Each subclass above calls this through super before writing
     * its own payload.
     */
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }
}
