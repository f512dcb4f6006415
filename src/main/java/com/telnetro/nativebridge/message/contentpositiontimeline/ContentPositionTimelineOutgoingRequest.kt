/*
 * Defines five request messages for the content position timeline channel as subclasses of a
 * sealed NativeBridgeMessage type, and every one carries an integer timelineId plus either a
 * SimpleLocatorData or integer positions. Each subclass pairs a companion parse, which reads a
 * Jackson ObjectNode key by key and throws IOException when a required key is absent, with a
 * serialize override. That override first runs the base class serialization and then writes its
 * own fields in the same order parse reads them. The wire type name each subclass passes to its
 * constructor is how the two sides tell the messages apart.
 */
package com.telnetro.nativebridge.message.contentpositiontimeline

import app.locator.SimpleLocatorData
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException
import util.JsonFieldWriter

/**
 * Subclasses hand their wire type name up through this constructor; this override adds nothing, so
 * a subclass calling super reaches NativeBridgeMessage's serialization.
 */
sealed class ContentPositionTimelineOutgoingRequest(type: String) : NativeBridgeMessage(type) {
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    class FetchTimelineRange(val timelineId: Int, val locator: SimpleLocatorData) : ContentPositionTimelineOutgoingRequest("IContentPositionTimelineFetchTimelineRangeRequest") {
        companion object {
            @Throws(IOException::class)
            fun parse(obj: ObjectNode) : FetchTimelineRange {
                // get returns null only for an absent key, which triggers the throw; a key present
                // with JSON null passes and asInt then turns it into 0.
                var timelineIdField = obj.get("timelineId") ?: throw IOException("JsonParser: Property missing when parsing FetchTimelineRange: \'timelineId\'")

                val timelineId = timelineIdField.asInt()
                var locatorField = obj.get("locator") ?: throw IOException("JsonParser: Property missing when parsing FetchTimelineRange: \'locator\'")

                // fromJson takes an ObjectNode, so anything else, such as a string or array, is
                // rejected here, and the smart cast lets locatorField be passed straight on.
                if (locatorField !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $locatorField")
                }

                val locator = SimpleLocatorData.SimpleLocatorDataParser.fromJson(locatorField)
                return FetchTimelineRange(timelineId, locator)

            }
        }
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("timelineId")
            // The helper receives the timelineId value together with the next field name,
            // "locator", after which locator.writeTo writes the locator itself.
            JsonFieldWriter.writeNumberAndFieldName(generator, this.timelineId ,"locator")
            locator.writeTo(generator)
            generator.writeEndObject()
        }
    }

    /**
     * Same keys, parse checks and write order as FetchTimelineRange; only the wire type name and
     * the class built differ.
     */
    class FetchTimelinePosition(val timelineId: Int, val locator: SimpleLocatorData) : ContentPositionTimelineOutgoingRequest("IContentPositionTimelineFetchTimelinePositionRequest") {
        companion object {
            @Throws(IOException::class)
            fun parse(obj: ObjectNode) : FetchTimelinePosition {
                var timelineIdField = obj.get("timelineId") ?: throw IOException("JsonParser: Property missing when parsing FetchTimelinePosition: \'timelineId\'")

                val timelineId = timelineIdField.asInt()
                var locatorField = obj.get("locator") ?: throw IOException("JsonParser: Property missing when parsing FetchTimelinePosition: \'locator\'")

                if (locatorField !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $locatorField")
                }

                val locator = SimpleLocatorData.SimpleLocatorDataParser.fromJson(locatorField)
                return FetchTimelinePosition(timelineId, locator)

            }
        }
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("timelineId")
            JsonFieldWriter.writeNumberAndFieldName(generator, this.timelineId ,"locator")
            locator.writeTo(generator)
            generator.writeEndObject()
        }
    }

    /**
     * Same keys, parse checks and write order as FetchTimelineRange; only the wire type name and
     * the class built differ.
     */
    class IntersectsLocator(val timelineId: Int, val locator: SimpleLocatorData) : ContentPositionTimelineOutgoingRequest("IContentPositionTimelineIntersectsLocatorRequest") {
        companion object {
            @Throws(IOException::class)
            fun parse(obj: ObjectNode) : IntersectsLocator {
                var timelineIdField = obj.get("timelineId") ?: throw IOException("JsonParser: Property missing when parsing IntersectsLocator: \'timelineId\'")

                val timelineId = timelineIdField.asInt()
                var locatorField = obj.get("locator") ?: throw IOException("JsonParser: Property missing when parsing IntersectsLocator: \'locator\'")

                if (locatorField !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $locatorField")
                }

                val locator = SimpleLocatorData.SimpleLocatorDataParser.fromJson(locatorField)
                return IntersectsLocator(timelineId, locator)

            }
        }
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("timelineId")
            JsonFieldWriter.writeNumberAndFieldName(generator, this.timelineId ,"locator")
            locator.writeTo(generator)
            generator.writeEndObject()
        }
    }

    /**
     * Carries a plain integer contentPosition in place of a locator, so both fields are read with
     * asInt and written with writeNumber.
     */
    class FetchLocator(val timelineId: Int, val contentPosition: Int) : ContentPositionTimelineOutgoingRequest("IContentPositionTimelineFetchLocatorRequest") {
        companion object {
            @Throws(IOException::class)
            fun parse(obj: ObjectNode) : FetchLocator {
                var timelineIdField = obj.get("timelineId") ?: throw IOException("JsonParser: Property missing when parsing FetchLocator: \'timelineId\'")

                val timelineId = timelineIdField.asInt()
                var contentPositionField = obj.get("contentPosition") ?: throw IOException("JsonParser: Property missing when parsing FetchLocator: \'contentPosition\'")

                // asInt does not reject bad input: a fraction such as 12.7 becomes 12 and
                // non-numeric text becomes 0.
                val contentPosition = contentPositionField.asInt()
                return FetchLocator(timelineId, contentPosition)

            }
        }
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("timelineId")
            generator.writeNumber(this.timelineId)
            generator.writeFieldName("contentPosition")
            generator.writeNumber(this.contentPosition)
        }
    }

    /**
     * endPosition is nullable, but parse still requires the key to be present and only accepts
     * JSON null as its value.
     */
    class FetchLocatorAsRange(val timelineId: Int, val startPosition: Int, val endPosition: Int?) : ContentPositionTimelineOutgoingRequest("IContentPositionTimelineFetchLocatorAsRangeRequest") {
        companion object {
            @Throws(IOException::class)
            fun parse(obj: ObjectNode) : FetchLocatorAsRange {
                var timelineIdField = obj.get("timelineId") ?: throw IOException("JsonParser: Property missing when parsing FetchLocatorAsRange: \'timelineId\'")

                val timelineId = timelineIdField.asInt()
                var startPositionField = obj.get("startPosition") ?: throw IOException("JsonParser: Property missing when parsing FetchLocatorAsRange: \'startPosition\'")

                val startPosition = startPositionField.asInt()
                var endPositionField = obj.get("endPosition") ?: throw IOException("JsonParser: Property missing when parsing FetchLocatorAsRange: \'endPosition\'")

                // For example, "endPosition": null gives null, "endPosition": 40 gives 40, and
                // leaving the key out throws above.
                val endPosition = if (endPositionField.isNull) { null } else endPositionField.asInt()
                return FetchLocatorAsRange(timelineId, startPosition, endPosition)

            }
        }
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("timelineId")
            generator.writeNumber(this.timelineId)
            generator.writeFieldName("startPosition")
            generator.writeNumber(this.startPosition)
            // An explicit null is written instead of skipping the field, so the output always has
            // the endPosition key that parse insists on.
            if (endPosition != null) {
                generator.writeFieldName("endPosition")
                generator.writeNumber(this.endPosition)
            } else {
                generator.writeNullField("endPosition")
            }
        }
    }
}
