/*
 * Holds one snapshot of how a reader view and a media player are synchronized, and converts it to
 * and from Jackson JSON. parse reads every property from an ObjectNode and hands each nested value
 * to its own type's parse. It throws IOException when a key is absent or a value has the wrong
 * shape. serialize writes the same seven field names in the same order. It writes explicit null
 * fields for the two optional ranges, so parse, which requires every key, can read its own output
 * back. serialize writes only fields, so the caller must open and close the enclosing JSON object.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode

import java.io.IOException

/**
 * The ranges before and after the visible one are nullable; every other property is required and
 * non-null.
 */
public data class SyncMediaReaderViewSynchronizationStateData(
    public val mediaPlayerPositionRelativeToVisibleRange: SyncMediaPositionRelativeToVisibleRange,
    public val nextTimelineRange: SyncMediaTimelineRangeData?,
    public val previousTimelineRange: SyncMediaTimelineRangeData?,
    public val resolvedMediaPlayerPosition: SyncMediaResolvedLocatorData,
    public val resolvedReaderViewReadingPosition: SyncMediaResolvedLocatorData,
    public val triggeredBy: SyncMediaSyncEventTrigger,
    public val visibleTimelineRange: SyncMediaTimelineRangeData
) {
    public companion object {
        /**
         * Reads the properties in constructor order. The first missing or malformed one aborts
         * with IOException, so no partially built instance is ever returned.
         */
        public fun parse(node: ObjectNode): SyncMediaReaderViewSynchronizationStateData {
            val mediaPlayerPositionRelativeToVisibleRangeNode: JsonNode =
                node.get("mediaPlayerPositionRelativeToVisibleRange") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaReaderViewSynchronizationStateData: 'mediaPlayerPositionRelativeToVisibleRange'")

            // The node is passed as a plain JsonNode with no object check here; checking its shape
            // is left to that type's parse.
            val mediaPlayerPositionRelativeToVisibleRange = SyncMediaPositionRelativeToVisibleRange.parse(mediaPlayerPositionRelativeToVisibleRangeNode)

            // The key must be present even when there is no range: a missing key throws, while an
            // explicit JSON null yields null. For example, {"nextTimelineRange": null} parses to
            // null, but leaving the key out fails.
            val nextTimelineRangeNode =
                node.get("nextTimelineRange") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaReaderViewSynchronizationStateData: 'nextTimelineRange'")

            val nextTimelineRange = if (nextTimelineRangeNode.isNull) {
                null
            } else {
                // Any value that is neither null nor an object, such as a string or number, is
                // rejected rather than parsed.
                if (nextTimelineRangeNode is ObjectNode) {
                    SyncMediaTimelineRangeData.parse(nextTimelineRangeNode)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelineRangeData. Actual: " + nextTimelineRangeNode)
                }
            }

            // Same rule as nextTimelineRange: the key is required and JSON null is allowed.
            val previousTimelineRangeNode =
                node.get("previousTimelineRange") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaReaderViewSynchronizationStateData: 'previousTimelineRange'")

            val previousTimelineRange = if (previousTimelineRangeNode.isNull) {
                null
            } else {
                if (previousTimelineRangeNode is ObjectNode) {
                    SyncMediaTimelineRangeData.parse(previousTimelineRangeNode)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelineRangeData. Actual: " + previousTimelineRangeNode)
                }
            }

            val resolvedMediaPlayerPositionNode =
                node.get("resolvedMediaPlayerPosition") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaReaderViewSynchronizationStateData: 'resolvedMediaPlayerPosition'")

            // Unlike the neighbouring ranges, both resolved positions must be objects; JSON null
            // is not an ObjectNode and so throws here.
            val resolvedMediaPlayerPosition = if (resolvedMediaPlayerPositionNode is ObjectNode) {
                SyncMediaResolvedLocatorData.parse(resolvedMediaPlayerPositionNode)
            } else {
                throw IOException("JsonParser: Expected an object when parsing SyncMediaResolvedLocatorData. Actual: " + resolvedMediaPlayerPositionNode)
            }

            val resolvedReaderViewReadingPositionNode =
                node.get("resolvedReaderViewReadingPosition") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaReaderViewSynchronizationStateData: 'resolvedReaderViewReadingPosition'")

            val resolvedReaderViewReadingPosition = if (resolvedReaderViewReadingPositionNode is ObjectNode) {
                SyncMediaResolvedLocatorData.parse(resolvedReaderViewReadingPositionNode)
            } else {
                throw IOException("JsonParser: Expected an object when parsing SyncMediaResolvedLocatorData. Actual: " + resolvedReaderViewReadingPositionNode)
            }

            val triggeredByNode =
                node.get("triggeredBy") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaReaderViewSynchronizationStateData: 'triggeredBy'")

            // Like the relative position, the trigger is passed through as any JsonNode without an
            // object check.
            val triggeredBy = SyncMediaSyncEventTrigger.parse(triggeredByNode)

            val visibleTimelineRangeNode =
                node.get("visibleTimelineRange") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaReaderViewSynchronizationStateData: 'visibleTimelineRange'")

            // The visible range is mandatory, so here JSON null fails the ObjectNode check and
            // throws.
            val visibleTimelineRange = if (visibleTimelineRangeNode is ObjectNode) {
                SyncMediaTimelineRangeData.parse(visibleTimelineRangeNode)
            } else {
                throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelineRangeData. Actual: " + visibleTimelineRangeNode)
            }

            return SyncMediaReaderViewSynchronizationStateData(
                mediaPlayerPositionRelativeToVisibleRange,
                nextTimelineRange,
                previousTimelineRange,
                resolvedMediaPlayerPosition,
                resolvedReaderViewReadingPosition,
                triggeredBy,
                visibleTimelineRange
            )
        }
    }

    /**
     * Writes field name and value pairs into an object the caller has already started, with no
     * braces of its own around the seven fields.
     */
    public fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("mediaPlayerPositionRelativeToVisibleRange")
        this.mediaPlayerPositionRelativeToVisibleRange.serialize(generator)
        // Writing an explicit null field instead of skipping the key keeps the output readable by
        // parse, which throws on a missing key.
        if (this.nextTimelineRange != null) {
            generator.writeFieldName("nextTimelineRange")
            // Nested data types' serialize writes only their fields, so the braces are opened and
            // closed here around each call.
            generator.writeStartObject()
            this.nextTimelineRange.serialize(generator)
            generator.writeEndObject()
        } else {
            generator.writeNullField("nextTimelineRange")
        }
        if (this.previousTimelineRange != null) {
            generator.writeFieldName("previousTimelineRange")
            generator.writeStartObject()
            this.previousTimelineRange.serialize(generator)
            generator.writeEndObject()
        } else {
            generator.writeNullField("previousTimelineRange")
        }
        generator.writeFieldName("resolvedMediaPlayerPosition")
        generator.writeStartObject()
        this.resolvedMediaPlayerPosition.serialize(generator)
        generator.writeEndObject()
        generator.writeFieldName("resolvedReaderViewReadingPosition")
        generator.writeStartObject()
        this.resolvedReaderViewReadingPosition.serialize(generator)
        generator.writeEndObject()
        generator.writeFieldName("triggeredBy")
        // There is no object wrapper here: the trigger writes its own value directly after the
        // field name, mirroring how parse passes its node through.
        this.triggeredBy.serialize(generator)
        generator.writeFieldName("visibleTimelineRange")
        generator.writeStartObject()
        this.visibleTimelineRange.serialize(generator)
        generator.writeEndObject()
    }

}
