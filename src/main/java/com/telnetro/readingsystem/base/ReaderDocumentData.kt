/*
 * Converts one spine entry between the data class and JSON, in both directions. serialize writes
 * the four fields in a fixed order, nesting the sync media formats as an array and the locator as
 * an object. parse reads the same four keys back and requires every one, throwing an IOException
 * for the first absent key.
 */
package com.telnetro.readingsystem.base

import app.locator.SimpleLocatorData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/** The data of one spine entry of a reader publication, as the engine sends it. */
data class ReaderDocumentData(
    val availableSyncMediaFormats: List<SyncMediaFormat>,
    val indexInSpine: Int,
    val locator: SimpleLocatorData,
    val reflowable: Boolean
) {
    /** Writes the fields only; the caller writes the enclosing object. */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("availableSyncMediaFormats")
        // The field is always written, so an empty list still appears as an empty array.
        generator.writeStartArray()
        availableSyncMediaFormats.forEach { it.serialize(generator) }
        generator.writeEndArray()
        generator.writeFieldName("indexInSpine")
        generator.writeNumber(indexInSpine)
        generator.writeFieldName("locator")
        // The start and end of the locator object are written here, around whatever
        // locator.writeTo writes.
        generator.writeStartObject()
        locator.writeTo(generator)
        generator.writeEndObject()
        generator.writeFieldName("reflowable")
        generator.writeBoolean(reflowable)
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): ReaderDocumentData {
            val availableSyncMediaFormats = node.get("availableSyncMediaFormats")?.map { SyncMediaFormat.parse(it) }
                ?: throw IOException("JsonParser: Property missing when parsing ReaderDocumentData: 'availableSyncMediaFormats'")
            // Only an absent key is caught here. Jackson's asInt returns 0 for a value that is not
            // a number.
            val indexInSpine = node.get("indexInSpine")?.asInt()
                ?: throw IOException("JsonParser: Property missing when parsing ReaderDocumentData: 'indexInSpine'")
            val locator = node.get("locator")?.let {
                // A locator that is present but not an object is rejected with its own message
                // before SimpleLocatorData.fromJson runs.
                it as? ObjectNode ?: throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $it")
            }?.let { SimpleLocatorData.fromJson(it) }
                ?: throw IOException("JsonParser: Property missing when parsing ReaderDocumentData: 'locator'")
            val reflowable = node.get("reflowable")?.asBoolean()
                ?: throw IOException("JsonParser: Property missing when parsing ReaderDocumentData: 'reflowable'")
            return ReaderDocumentData(availableSyncMediaFormats, indexInSpine, locator, reflowable)
        }
    }
}
