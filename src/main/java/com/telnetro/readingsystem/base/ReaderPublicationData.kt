/*
 * Turns a publication summary into JSON and back with Jackson: serialize writes five named fields
 * into an object the caller has already opened, and the companion parse reads the same five names
 * from an ObjectNode. Both sides use the same field names, so a value written by serialize can be
 * read back by parse. Every field is required when parsing, and any missing one stops parsing with
 * an IOException.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * The [ReaderPublicationData] object can be used to serialize information contained in a [ReaderPublication] object.
 */
public data class ReaderPublicationData(
    val availableContentPositionTimelineUnits: List<ContentPositionTimelineUnit>,
    val availableSyncMediaFormats: List<SyncMediaFormat>,
    val defaultLocatorUrl: String,
    val sourcePublicationHashSignature: String,
    val spine: List<ReaderDocumentData>
) {

    /**
     * Writes only field name and value pairs, with no start or end object, so the caller must call
     * writeStartObject before and writeEndObject after; otherwise Jackson rejects the field names.
     */
    public fun serialize(generator: JsonGenerator) {
        run {
            generator.writeFieldName("availableContentPositionTimelineUnits")
            generator.writeStartArray()
            val iter1 = this.availableContentPositionTimelineUnits.iterator()
            while (iter1.hasNext()) {
                val next1 = iter1.next()
                // Each unit writes its own array element; this method adds no object wrapper
                // around it.
                next1.serialize(generator)
            }
            generator.writeEndArray()
        }
        run {
            generator.writeFieldName("availableSyncMediaFormats")
            generator.writeStartArray()
            val iter1 = this.availableSyncMediaFormats.iterator()
            while (iter1.hasNext()) {
                val next1 = iter1.next()
                next1.serialize(generator)
            }
            generator.writeEndArray()
        }
        run {
            generator.writeFieldName("defaultLocatorUrl")
            generator.writeString(this.defaultLocatorUrl)
        }
        run {
            generator.writeFieldName("sourcePublicationHashSignature")
            generator.writeString(this.sourcePublicationHashSignature)
        }
        run {
            generator.writeFieldName("spine")
            generator.writeStartArray()
            val iter1 = this.spine.iterator()
            while (iter1.hasNext()) {
                val next1 = iter1.next()
                // Spine entries get an object wrapper here because ReaderDocumentData.serialize,
                // like this method, writes only fields into an already open object.
                generator.writeStartObject()
                next1.serialize(generator)
                generator.writeEndObject()
            }
            generator.writeEndArray()
        }
    }

    public companion object {
        @Throws(IOException::class)
        public fun parse(node: ObjectNode): ReaderPublicationData {
            // A missing key makes get return null, so the elvis throws; a present node is walked
            // as an iterable of child nodes, and each child is handed to the element parser.
            val availableContentPositionTimelineUnits =
                node.get("availableContentPositionTimelineUnits")?.map { childNode ->
                    ContentPositionTimelineUnit.parse(childNode)
                } ?: throw IOException("JsonParser: Property missing when parsing ReaderPublicationData: 'availableContentPositionTimelineUnits'")
            val availableSyncMediaFormats = node.get("availableSyncMediaFormats")?.map { childNode ->
                SyncMediaFormat.parse(childNode)
            } ?: throw IOException("JsonParser: Property missing when parsing ReaderPublicationData: 'availableSyncMediaFormats'")
            val defaultLocatorUrl =
                node.get("defaultLocatorUrl")?.run { asText() } ?: throw IOException("JsonParser: Property missing when parsing ReaderPublicationData: 'defaultLocatorUrl'")
            val sourcePublicationHashSignature =
                node.get("sourcePublicationHashSignature")?.run { asText() } ?: throw IOException(
                    "JsonParser: Property missing when parsing ReaderPublicationData: 'sourcePublicationHashSignature'"
                )
            // Spine children must be JSON objects because ReaderDocumentData.parse takes an
            // ObjectNode; for example, a spine of [1] fails on the first element.
            val spine = node.get("spine")?.map { childNode ->
                if (childNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing ReaderDocumentData. Actual: $childNode")
                }
                ReaderDocumentData.parse(childNode)
            } ?: throw IOException("JsonParser: Property missing when parsing ReaderPublicationData: 'spine'")
            // Arguments are passed by position, so their order must match the constructor's
            // parameter order.
            return ReaderPublicationData(
                availableContentPositionTimelineUnits,
                availableSyncMediaFormats,
                defaultLocatorUrl,
                sourcePublicationHashSignature,
                spine
            )
        }
    }
}
