/*
 * Defines the JSON response messages for reader-publication requests and the code that turns each
 * one into JSON and back. Every variant passes a fixed type string to NativeBridgeMessage and
 * holds its payload in read-only properties. Writing goes through serialize on a Jackson streaming
 * generator: the inherited output is written first, then the variant's own named fields in
 * declared order. Reading goes the other way through each companion's parse, which takes an
 * already-built ObjectNode, looks fields up by name and throws IOException when a required key is
 * absent. Nested payload types are written and read by their own serialize/parse or
 * writeTo/fromJson methods.
 */
package com.telnetro.nativebridge.message.readerpublication

import app.locator.SimpleLocatorData
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.ContentPositionTimelineUnit
import com.telnetro.readingsystem.base.FetchNavigationItemReferencesResultData
import com.telnetro.readingsystem.base.ReaderPublicationNavigationData
import com.telnetro.readingsystem.base.SyncMediaTimelineData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Sealed, so every variant is one of the nested classes below and a `when` over an instance can be
 * exhaustive. The type string is forwarded unchanged to NativeBridgeMessage and is the only thing
 * that tells apart variants whose fields match, such as the Epub and Pdf timeline responses.
 */
sealed class ReaderPublicationIncomingResponse(type: String) : NativeBridgeMessage(type) {
    /**
     * Adds nothing to NativeBridgeMessage's output. Each subclass calls it before writing its own
     * fields, so the inherited output always comes first. The subclasses only write field names
     * and values, never the enclosing start or end of the object, so the generator must already be
     * inside an open object when serialize is called.
     */
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    /**
     * Wraps a FetchNavigationItemReferencesResultData under the single key "result".
     */
    class FetchNavigationItemReferences(val result: FetchNavigationItemReferencesResultData) : ReaderPublicationIncomingResponse(
        "IReaderPublicationFetchNavigationItemReferencesResponse"
    ) {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            // The start and end calls around result.serialize open and close the nested object,
            // and result.serialize runs inside it. If writeEndObject were dropped, later writes by
            // the caller would land inside "result" instead of the message object.
            generator.writeFieldName("result")
            generator.writeStartObject()
            result.serialize(generator)

            generator.writeEndObject()
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): FetchNavigationItemReferences {
                // ObjectNode.get returns null only when the key is absent. An explicit JSON null
                // yields a NullNode, which passes this check and is then rejected by the object
                // check below. For example, {"result": null} fails with the "Expected an object"
                // message, not the "Property missing" one.
                val resultNode: JsonNode = node.get("result")
                    ?: throw IOException("JsonParser: Property missing when parsing FetchNavigationItemReferences: 'result'")
                // Besides rejecting arrays, strings and numbers, this check smart-casts resultNode
                // to ObjectNode, which is the type the nested parse takes.
                if (resultNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing FetchNavigationItemReferencesResultData. Actual: $resultNode")
                }

                val result: FetchNavigationItemReferencesResultData = FetchNavigationItemReferencesResultData.parse(
                    resultNode
                )
                return FetchNavigationItemReferences(result)
            }
        }
    }

    /**
     * Holds the EPUB content-position timeline: a length, its unit, and the timeline payload
     * carried as an opaque string.
     */
    class CreateEpubContentPositionTimeline(
        val timelineLength: Int,
        val unit: ContentPositionTimelineUnit,
        val serializedData: String
    ) : ReaderPublicationIncomingResponse("IReaderPublicationCreateEpubContentPositionTimelineResponse") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("timelineLength")
            generator.writeNumber(timelineLength)

            // No start or end object is written here, unlike the nested data fields, so the whole
            // value for "unit" must come from unit.serialize. The generator needs exactly one
            // value after this field name.
            generator.writeFieldName("unit")

            unit.serialize(generator)

            generator.writeFieldName("serializedData")
            generator.writeString(serializedData)
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): CreateEpubContentPositionTimeline {
                val timelineLengthNode: JsonNode = node.get("timelineLength")
                    ?: throw IOException("JsonParser: Property missing when parsing CreateEpubContentPositionTimeline: 'timelineLength'")

                // Jackson's asInt does not fail on a wrong type. A JSON null, or text that is not
                // a number, becomes 0, while the text "42" becomes 42. So a malformed length
                // arrives as 0 rather than as an error.
                val timelineLength: Int = timelineLengthNode.asInt()
                val unitNode: JsonNode = node.get("unit")
                    ?: throw IOException("JsonParser: Property missing when parsing CreateEpubContentPositionTimeline: 'unit'")

                // The unit node is not checked for shape here. It is handed to
                // ContentPositionTimelineUnit.parse as any JsonNode, and that method does any
                // validation.
                val unit: ContentPositionTimelineUnit = ContentPositionTimelineUnit.parse(unitNode)
                val serializedDataNode: JsonNode = node.get("serializedData")
                    ?: throw IOException("JsonParser: Property missing when parsing CreateEpubContentPositionTimeline: 'serializedData'")

                // asText returns the text form of scalars, so 5 becomes "5". An object or array
                // node gives an empty string, and a JSON null gives the four-letter text "null".
                val serializedData: String = serializedDataNode.asText()
                return CreateEpubContentPositionTimeline(timelineLength, unit, serializedData)
            }
        }
    }

    /**
     * Wraps a SyncMediaTimelineData as the object field "syncMediaTimelineData". The field layout
     * is the same as CreateTtsSyncMediaTimeline, and only the type string differs.
     */
    class CreateEpubSyncMediaTimeline(val syncMediaTimelineData: SyncMediaTimelineData) : ReaderPublicationIncomingResponse(
        "IReaderPublicationCreateEpubSyncMediaTimelineResponse"
    ) {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            // As in the other nested fields, the nested object is opened before
            // syncMediaTimelineData.serialize and closed after it, so the data's own fields end up
            // inside this key.
            generator.writeFieldName("syncMediaTimelineData")
            generator.writeStartObject()
            syncMediaTimelineData.serialize(generator)

            generator.writeEndObject()
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): CreateEpubSyncMediaTimeline {
                val syncMediaTimelineDataNode: JsonNode = node.get("syncMediaTimelineData")
                    ?: throw IOException("JsonParser: Property missing when parsing CreateEpubSyncMediaTimeline: 'syncMediaTimelineData'")
                // A missing key and a non-object value give two different IOException messages.
                // The second message names the data type rather than this message class.
                if (syncMediaTimelineDataNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelineData. Actual: $syncMediaTimelineDataNode")
                }

                val syncMediaTimelineData: SyncMediaTimelineData = SyncMediaTimelineData.parse(
                    syncMediaTimelineDataNode
                )
                return CreateEpubSyncMediaTimeline(syncMediaTimelineData)
            }
        }
    }

    /**
     * Same field names, order and parsing rules as CreateEpubContentPositionTimeline. A reader can
     * tell the two apart only by the type string given to the base class.
     */
    class CreatePdfContentPositionTimeline(
        val timelineLength: Int,
        val unit: ContentPositionTimelineUnit,
        val serializedData: String
    ) : ReaderPublicationIncomingResponse("IReaderPublicationCreatePdfContentPositionTimelineResponse") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("timelineLength")
            generator.writeNumber(timelineLength)

            generator.writeFieldName("unit")

            // The value for "unit" comes entirely from unit.serialize, with no wrapping object
            // added here.
            unit.serialize(generator)

            generator.writeFieldName("serializedData")
            generator.writeString(serializedData)
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): CreatePdfContentPositionTimeline {
                val timelineLengthNode: JsonNode = node.get("timelineLength")
                    ?: throw IOException("JsonParser: Property missing when parsing CreatePdfContentPositionTimeline: 'timelineLength'")

                // A null or non-numeric length becomes 0 instead of failing, because Jackson's
                // asInt does not throw.
                val timelineLength: Int = timelineLengthNode.asInt()
                val unitNode: JsonNode = node.get("unit")
                    ?: throw IOException("JsonParser: Property missing when parsing CreatePdfContentPositionTimeline: 'unit'")

                val unit: ContentPositionTimelineUnit = ContentPositionTimelineUnit.parse(unitNode)
                val serializedDataNode: JsonNode = node.get("serializedData")
                    ?: throw IOException("JsonParser: Property missing when parsing CreatePdfContentPositionTimeline: 'serializedData'")

                val serializedData: String = serializedDataNode.asText()
                return CreatePdfContentPositionTimeline(timelineLength, unit, serializedData)
            }
        }
    }

    /**
     * Text-to-speech counterpart of CreateEpubSyncMediaTimeline, with the same single nested field
     * and the same error handling.
     */
    class CreateTtsSyncMediaTimeline(val syncMediaTimelineData: SyncMediaTimelineData) : ReaderPublicationIncomingResponse(
        "IReaderPublicationCreateTtsSyncMediaTimelineResponse"
    ) {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("syncMediaTimelineData")
            generator.writeStartObject()
            syncMediaTimelineData.serialize(generator)

            generator.writeEndObject()
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): CreateTtsSyncMediaTimeline {
                val syncMediaTimelineDataNode: JsonNode = node.get("syncMediaTimelineData")
                    ?: throw IOException("JsonParser: Property missing when parsing CreateTtsSyncMediaTimeline: 'syncMediaTimelineData'")
                // An explicit null or a scalar under "syncMediaTimelineData" is rejected here
                // after the presence check has passed.
                if (syncMediaTimelineDataNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelineData. Actual: $syncMediaTimelineDataNode")
                }

                val syncMediaTimelineData: SyncMediaTimelineData = SyncMediaTimelineData.parse(
                    syncMediaTimelineDataNode
                )
                return CreateTtsSyncMediaTimeline(syncMediaTimelineData)
            }
        }
    }

    /**
     * Carries a SimpleLocatorData, which is written with writeTo and read with fromJson, not with
     * the serialize/parse pair used by the readingsystem data types.
     */
    class EpubFetchLocatorFromHref(val result: SimpleLocatorData) : ReaderPublicationIncomingResponse(
        "IReaderPublicationEpubFetchLocatorFromHrefResponse"
    ) {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("result")
            // writeTo runs between the start and end of the "result" object, so it writes the
            // locator's fields into an object that is already open.
            generator.writeStartObject()
            result.writeTo(generator)

            generator.writeEndObject()
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): EpubFetchLocatorFromHref {
                val resultNode: JsonNode = node.get("result")
                    ?: throw IOException("JsonParser: Property missing when parsing EpubFetchLocatorFromHref: 'result'")
                // fromJson takes an ObjectNode, so this check both validates the value and narrows
                // its type for the call below.
                if (resultNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $resultNode")
                }

                val result: SimpleLocatorData = SimpleLocatorData.fromJson(resultNode)
                return EpubFetchLocatorFromHref(result)
            }
        }
    }

    /**
     * Carries plain text under "result", written as a JSON string.
     */
    class LocationTextContent(val result: String) : ReaderPublicationIncomingResponse("IReaderPublicationLocationTextContentResponse") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("result")
            generator.writeString(result)
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): LocationTextContent {
                val resultNode: JsonNode = node.get("result")
                    ?: throw IOException("JsonParser: Property missing when parsing LocationTextContent: 'result'")

                // A JSON null under "result" is not treated as missing. asText turns it into the
                // text "null", and a number such as 3 turns into "3".
                val result: String = resultNode.asText()
                return LocationTextContent(result)
            }
        }
    }

    /**
     * Same single-string layout as LocationTextContent, with its own type string.
     */
    class LocationTextContentAfter(val result: String) : ReaderPublicationIncomingResponse("IReaderPublicationLocationTextContentAfterResponse") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("result")
            generator.writeString(result)
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): LocationTextContentAfter {
                val resultNode: JsonNode = node.get("result")
                    ?: throw IOException("JsonParser: Property missing when parsing LocationTextContentAfter: 'result'")

                // Non-string values are turned into text by asText rather than rejected. For
                // example, true becomes "true".
                val result: String = resultNode.asText()
                return LocationTextContentAfter(result)
            }
        }
    }

    /**
     * Same single-string layout as LocationTextContent, with its own type string.
     */
    class LocationTextContentBefore(val result: String) : ReaderPublicationIncomingResponse("IReaderPublicationLocationTextContentBeforeResponse") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("result")
            generator.writeString(result)
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): LocationTextContentBefore {
                val resultNode: JsonNode = node.get("result")
                    ?: throw IOException("JsonParser: Property missing when parsing LocationTextContentBefore: 'result'")

                // As in the other text variants, a JSON null here becomes the text "null", not a
                // Kotlin null.
                val result: String = resultNode.asText()
                return LocationTextContentBefore(result)
            }
        }
    }

    /**
     * Returns a locator under "result", with the same write and read path as
     * EpubFetchLocatorFromHref.
     */
    class LocationCreateRange(val result: SimpleLocatorData) : ReaderPublicationIncomingResponse("IReaderPublicationLocationCreateRangeResponse") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("result")
            generator.writeStartObject()
            result.writeTo(generator)

            generator.writeEndObject()
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): LocationCreateRange {
                val resultNode: JsonNode = node.get("result")
                    ?: throw IOException("JsonParser: Property missing when parsing LocationCreateRange: 'result'")
                // A present but non-object "result", such as a string, ends here with an
                // IOException that includes the rejected node.
                if (resultNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $resultNode")
                }

                val result: SimpleLocatorData = SimpleLocatorData.fromJson(resultNode)
                return LocationCreateRange(result)
            }
        }
    }

    /**
     * Same locator payload and JSON shape as LocationCreateRange, told apart only by the type
     * string.
     */
    class LocationCollapseToStart(val result: SimpleLocatorData) : ReaderPublicationIncomingResponse(
        "IReaderPublicationLocationCollapseToStartResponse"
    ) {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("result")
            generator.writeStartObject()
            // The locator's fields are written inside the "result" object opened just above.
            result.writeTo(generator)

            generator.writeEndObject()
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): LocationCollapseToStart {
                val resultNode: JsonNode = node.get("result")
                    ?: throw IOException("JsonParser: Property missing when parsing LocationCollapseToStart: 'result'")
                if (resultNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $resultNode")
                }

                val result: SimpleLocatorData = SimpleLocatorData.fromJson(resultNode)
                return LocationCollapseToStart(result)
            }
        }
    }

    /**
     * Same locator payload and JSON shape as LocationCreateRange, told apart only by the type
     * string.
     */
    class LocationCollapseToEnd(val result: SimpleLocatorData) : ReaderPublicationIncomingResponse("IReaderPublicationLocationCollapseToEndResponse") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("result")
            generator.writeStartObject()
            result.writeTo(generator)

            generator.writeEndObject()
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): LocationCollapseToEnd {
                val resultNode: JsonNode = node.get("result")
                    ?: throw IOException("JsonParser: Property missing when parsing LocationCollapseToEnd: 'result'")
                // A null or scalar "result" is rejected here, after the presence check.
                if (resultNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $resultNode")
                }

                val result: SimpleLocatorData = SimpleLocatorData.fromJson(resultNode)
                return LocationCollapseToEnd(result)
            }
        }
    }

    /**
     * First response of a resource stream. It carries the stream id, an optional total size,
     * whether the stream is already done, and an optional base64 chunk.
     */
    class ResourceStreamStart(val streamId: Int, val size: Long?, val done: Boolean, val base64: String?) : ReaderPublicationIncomingResponse(
        "IReaderPublicationResourceStreamStartResponse"
    ) {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("streamId")
            generator.writeNumber(streamId)

            // A null size is written as an explicit JSON null rather than left out. This matters
            // because parse throws when the "size" key is absent, so leaving it out would break
            // round trips.
            if (size != null) {
                generator.writeFieldName("size")
                generator.writeNumber(size)
            } else {
                generator.writeNullField("size")
            }

            generator.writeFieldName("done")
            generator.writeBoolean(done)

            // Handles base64 the same way as size: null becomes an explicit null field, so the key
            // is always present for parse.
            if (base64 != null) {
                generator.writeFieldName("base64")
                generator.writeString(base64)
            } else {
                generator.writeNullField("base64")
            }
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): ResourceStreamStart {
                val streamIdNode: JsonNode = node.get("streamId")
                    ?: throw IOException("JsonParser: Property missing when parsing ResourceStreamStart: 'streamId'")

                // A null or non-numeric stream id becomes 0 through asInt.
                val streamId: Int = streamIdNode.asInt()
                val sizeNode: JsonNode = node.get("size")
                    ?: throw IOException("JsonParser: Property missing when parsing ResourceStreamStart: 'size'")

                // The isNull check is needed because asLong on a JSON null would return 0. Without
                // it, a null size would come back as 0 and could not be told apart from a real
                // size of 0. For example, "size": null gives null, and "size": 1024 gives 1024L.
                val size: Long? = if (sizeNode.isNull) null else sizeNode.asLong()
                val doneNode: JsonNode = node.get("done")
                    ?: throw IOException("JsonParser: Property missing when parsing ResourceStreamStart: 'done'")

                // asBoolean yields true for JSON true, the text "true" or a non-zero integer. Null
                // and other values yield false.
                val done: Boolean = doneNode.asBoolean()
                val base64Node: JsonNode = node.get("base64")
                    ?: throw IOException("JsonParser: Property missing when parsing ResourceStreamStart: 'base64'")

                // Without the isNull check, asText would turn a JSON null into the text "null"
                // instead of a Kotlin null.
                val base64: String? = if (base64Node.isNull) null else base64Node.asText()
                return ResourceStreamStart(streamId, size, done, base64)
            }
        }
    }

    /**
     * Later stream response. It has no stream id or size, only the done flag and an optional
     * base64 chunk.
     */
    class ResourceStreamNext(val done: Boolean, val base64: String?) : ReaderPublicationIncomingResponse(
        "IReaderPublicationResourceStreamNextResponse"
    ) {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("done")
            generator.writeBoolean(done)

            // Null is written as an explicit JSON null so the "base64" key always exists, which
            // parse below requires.
            if (base64 != null) {
                generator.writeFieldName("base64")
                generator.writeString(base64)
            } else {
                generator.writeNullField("base64")
            }
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): ResourceStreamNext {
                val doneNode: JsonNode = node.get("done")
                    ?: throw IOException("JsonParser: Property missing when parsing ResourceStreamNext: 'done'")

                val done: Boolean = doneNode.asBoolean()
                val base64Node: JsonNode = node.get("base64")
                    ?: throw IOException("JsonParser: Property missing when parsing ResourceStreamNext: 'base64'")

                // Only an explicit null maps to Kotlin null. A number or boolean would be turned
                // into its text by asText.
                val base64: String? = if (base64Node.isNull) null else base64Node.asText()
                return ResourceStreamNext(done, base64)
            }
        }
    }

    /**
     * Carries a single boolean result. LocationEquals, LocationIsAfter, LocationIsBefore and
     * LocationIntersects use the same layout with their own type strings.
     */
    class LocationContains(val result: Boolean) : ReaderPublicationIncomingResponse("IReaderPublicationLocationContainsResponse") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("result")
            generator.writeBoolean(result)
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): LocationContains {
                val resultNode: JsonNode = node.get("result")
                    ?: throw IOException("JsonParser: Property missing when parsing LocationContains: 'result'")

                // asBoolean does not check the type. 1 gives true, 0, null or the text "no" give
                // false, and only a missing key raises an error.
                val result: Boolean = resultNode.asBoolean()
                return LocationContains(result)
            }
        }
    }

    /**
     * Same boolean layout as LocationContains.
     */
    class LocationEquals(val result: Boolean) : ReaderPublicationIncomingResponse("IReaderPublicationLocationEqualsResponse") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("result")
            generator.writeBoolean(result)
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): LocationEquals {
                val resultNode: JsonNode = node.get("result")
                    ?: throw IOException("JsonParser: Property missing when parsing LocationEquals: 'result'")

                // A missing key throws, but any present value, null included, is turned into a
                // boolean instead of being rejected.
                val result: Boolean = resultNode.asBoolean()
                return LocationEquals(result)
            }
        }
    }

    /**
     * Same boolean layout as LocationContains.
     */
    class LocationIsAfter(val result: Boolean) : ReaderPublicationIncomingResponse("IReaderPublicationLocationIsAfterResponse") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("result")
            generator.writeBoolean(result)
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): LocationIsAfter {
                val resultNode: JsonNode = node.get("result")
                    ?: throw IOException("JsonParser: Property missing when parsing LocationIsAfter: 'result'")

                // asBoolean turns a wrongly typed value into false rather than an error.
                val result: Boolean = resultNode.asBoolean()
                return LocationIsAfter(result)
            }
        }
    }

    /**
     * Same boolean layout as LocationContains.
     */
    class LocationIsBefore(val result: Boolean) : ReaderPublicationIncomingResponse("IReaderPublicationLocationIsBeforeResponse") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("result")
            generator.writeBoolean(result)
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): LocationIsBefore {
                val resultNode: JsonNode = node.get("result")
                    ?: throw IOException("JsonParser: Property missing when parsing LocationIsBefore: 'result'")

                // A present JSON null gives false here.
                val result: Boolean = resultNode.asBoolean()
                return LocationIsBefore(result)
            }
        }
    }

    /**
     * Same boolean layout as LocationContains.
     */
    class LocationIntersects(val result: Boolean) : ReaderPublicationIncomingResponse("IReaderPublicationLocationIntersectsResponse") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("result")
            generator.writeBoolean(result)
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): LocationIntersects {
                val resultNode: JsonNode = node.get("result")
                    ?: throw IOException("JsonParser: Property missing when parsing LocationIntersects: 'result'")

                // A present JSON null gives false here.
                val result: Boolean = resultNode.asBoolean()
                return LocationIntersects(result)
            }
        }
    }

    /**
     * Carries a list of integer indexes, written as a JSON array.
     */
    class LocationFetchReaderDocuments(val readerDocumentIndexes: List<Int>) : ReaderPublicationIncomingResponse(
        "IReaderPublicationLocationFetchReaderDocumentsResponse"
    ) {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("readerDocumentIndexes")
            // Each index is written in list order between the array start and end. An empty list
            // produces [].
            generator.writeStartArray()
            for (item in readerDocumentIndexes) {
                generator.writeNumber(item)
            }

            generator.writeEndArray()
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): LocationFetchReaderDocuments {
                val readerDocumentIndexesNode: JsonNode = node.get("readerDocumentIndexes")
                    ?: throw IOException("JsonParser: Property missing when parsing LocationFetchReaderDocuments: 'readerDocumentIndexes'")

                // JsonNode is iterable. An array yields its elements, an object yields its values,
                // and a scalar or null yields nothing. Each element then goes through asInt. For
                // example, [2, "5", null] gives [2, 5, 0], and "readerDocumentIndexes": 7 gives an
                // empty list.
                val readerDocumentIndexes: List<Int> = readerDocumentIndexesNode.map { item -> item.asInt() }

                return LocationFetchReaderDocuments(readerDocumentIndexes)
            }
        }
    }

    /**
     * Carries the publication's navigation data as the object field "publicationNavigation".
     */
    class Navigation(val publicationNavigation: ReaderPublicationNavigationData) : ReaderPublicationIncomingResponse(
        "IReaderPublicationNavigationResponse"
    ) {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("publicationNavigation")
            // As in the other nested fields, the object is opened before
            // publicationNavigation.serialize and closed after it, so the navigation's own fields
            // are written inside it.
            generator.writeStartObject()
            publicationNavigation.serialize(generator)

            generator.writeEndObject()
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): Navigation {
                val publicationNavigationNode: JsonNode = node.get("publicationNavigation")
                    ?: throw IOException("JsonParser: Property missing when parsing Navigation: 'publicationNavigation'")
                // A missing key, an explicit null and a non-object value each end in an
                // IOException, but only a present object reaches
                // ReaderPublicationNavigationData.parse.
                if (publicationNavigationNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing ReaderPublicationNavigationData. Actual: $publicationNavigationNode")
                }

                val publicationNavigation: ReaderPublicationNavigationData = ReaderPublicationNavigationData.parse(
                    publicationNavigationNode
                )
                return Navigation(publicationNavigation)
            }
        }
    }
}
