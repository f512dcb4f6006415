package com.telnetro.readingsystem.formatadapter.pdf

import com.telnetro.readingsystem.base.ContentPositionTimelineUnit
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Options for generating a content position timeline of a PDF publication, counted in documents
 * or in pages (the PDF counterpart of EpubContentPositionTimelineOptions).
 *
 * @property fetchWithLowPriority If true, data is fetched with low priority
 * @property serializedData Serialized timeline data, written only when not null
 * @property unit The unit of the timeline, fixed by the subclass.
 */
sealed class PdfContentPositionTimelineOptions(
    val fetchWithLowPriority: Boolean = false,
    val serializedData: String? = null,
    val unit: ContentPositionTimelineUnit,
) {
    /** Writes the fields without object boundaries; a null serializedData is left out. */
    @Throws(IOException::class)
    open fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("fetchWithLowPriority")
        generator.writeBoolean(fetchWithLowPriority)
        if (serializedData != null) {
            generator.writeFieldName("serializedData")
            generator.writeString(serializedData)
        }
        generator.writeFieldName("unit")
        unit.serialize(generator)
    }

    /** A timeline with one position per document. */
    class Documents(
        fetchWithLowPriority: Boolean = false,
        serializedData: String? = null,
    ) : PdfContentPositionTimelineOptions(fetchWithLowPriority, serializedData, ContentPositionTimelineUnit.DOCUMENTS) {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): Documents = Documents(
                fetchWithLowPriority = node.get("fetchWithLowPriority")?.asBoolean() ?: false,
                serializedData = node.get("serializedData")?.takeUnless { it.isNull }?.asText(),
            )
        }
    }

    /** A timeline with one position per page. */
    class Pages(
        fetchWithLowPriority: Boolean = false,
        serializedData: String? = null,
    ) : PdfContentPositionTimelineOptions(fetchWithLowPriority, serializedData, ContentPositionTimelineUnit.PAGES) {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): Pages = Pages(
                fetchWithLowPriority = node.get("fetchWithLowPriority")?.asBoolean() ?: false,
                serializedData = node.get("serializedData")?.takeUnless { it.isNull }?.asText(),
            )
        }
    }
}
