/*
 * Pairs a locator with its document's spine index and its position on the sync media timeline, and
 * converts the three to and from Jackson JSON. parse requires all three keys and passes the two
 * nested objects to their own types. serialize writes the three fields in the same order. Like the
 * other types here, it expects the caller to have opened the enclosing object.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

import java.io.IOException

import app.locator.SimpleLocatorData

public data class SyncMediaResolvedLocatorData(
    public val locator: SimpleLocatorData,
    public val readerDocumentIndexInSpine: Int,
    public val syncMediaTimelinePosition: SyncMediaTimelinePositionData,
) {
    public companion object {
        public fun parse(node: ObjectNode): SyncMediaResolvedLocatorData {
            val locatorNode = node.get("locator") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaResolvedLocatorData: 'locator'")

            val locator = if (locatorNode is ObjectNode) {
                SimpleLocatorData.fromJson(locatorNode)
            } else {
                throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: " + locatorNode)
            }

            // Only a missing key throws here. A present value is converted by Jackson's asInt, so
            // a non-numeric value or JSON null becomes 0, and a numeric string such as "3" becomes
            // 3.
            val readerDocumentIndexInSpine = node.get("readerDocumentIndexInSpine")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing SyncMediaResolvedLocatorData: 'readerDocumentIndexInSpine'")

            val syncMediaTimelinePositionNode = node.get("syncMediaTimelinePosition") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaResolvedLocatorData: 'syncMediaTimelinePosition'")

            val syncMediaTimelinePosition = if (syncMediaTimelinePositionNode is ObjectNode) {
                SyncMediaTimelinePositionData.parse(syncMediaTimelinePositionNode)
            } else {
                throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelinePositionData. Actual: " + syncMediaTimelinePositionNode)
            }

            return SyncMediaResolvedLocatorData(
                locator,
                readerDocumentIndexInSpine,
                syncMediaTimelinePosition
            )
        }
    }

    public fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("locator")
        // Braces are written around writeTo here, which matches parse requiring the locator to be
        // an object.
        generator.writeStartObject()
        this.locator.writeTo(generator)
        generator.writeEndObject()
        generator.writeFieldName("readerDocumentIndexInSpine")
        generator.writeNumber(this.readerDocumentIndexInSpine)
        generator.writeFieldName("syncMediaTimelinePosition")
        // The timeline position is wrapped in braces for the same reason: its serialize writes
        // fields only, and parse rejects anything that is not an object.
        generator.writeStartObject()
        this.syncMediaTimelinePosition.serialize(generator)
        generator.writeEndObject()
    }

}
