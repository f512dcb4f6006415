/*
 * Converts a family of request messages to and from JSON with Jackson. Each nested class holds its
 * values as read-only properties; `serialize` writes them after the base class's output, and a
 * companion `parse` rebuilds an instance from an `ObjectNode`. `parse` looks keys up by name and
 * throws `IOException` when a required key is absent or when an object is expected and something
 * else is found. A few optional keys get fixed defaults. `serialize` writes keys in a fixed order
 * and leaves nested locators and option sets to their own writers, opening and closing the
 * surrounding JSON object itself.
 */
package com.telnetro.nativebridge.message.readerpublication

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.FetchNavigationItemReferencesOptions
import com.telnetro.readingsystem.base.ReaderViewAnnotationOptions
import com.telnetro.readingsystem.formatadapter.epub.EpubContentPositionTimelineOptions
import com.telnetro.readingsystem.formatadapter.pdf.PdfContentPositionTimelineOptions
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode

import java.io.IOException

import app.locator.SimpleLocatorData
import com.telnetro.readingsystem.base.ContentTransformOptions
import com.telnetro.readingsystem.base.RendererOptions
import com.telnetro.readingsystem.base.SyncMediaAudioRendererOptions


/**
 * The sealed modifier keeps every variant in this file, so a `when` over
 * `ReaderPublicationOutgoingRequest` can be exhaustive without an else branch. Each subclass
 * passes one fixed type string up to `NativeBridgeMessage` and never varies it per instance.
 */
sealed class ReaderPublicationOutgoingRequest(messageType: String) : NativeBridgeMessage(messageType) {
    /**
     * Only delegates to the base writer. Every subclass override calls `super.serialize` before
     * writing its own fields, so whatever the base emits always comes first in the output.
     */
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    /**
     * Carries a publication id, a locator and a set of fetch options. All three keys are required
     * when parsing.
     */
    class FetchNavigationItemReferences(
        val publicationId: Int,
        val locator: SimpleLocatorData,
        val options: FetchNavigationItemReferencesOptions
    ) : ReaderPublicationOutgoingRequest("IReaderPublicationFetchNavigationItemReferencesRequest") {
        /**
         * None of the companion parsers read or check the message type string, and none reject
         * unknown keys. The caller must already know which variant a node belongs to before
         * choosing which `parse` to call.
         */
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): FetchNavigationItemReferences {
                // Each field is read inside its own `run` block so the name `propertyNode` can be
                // reused per field. `node.get` returns null for an absent key, and the elvis
                // operator turns that into an `IOException` naming the class and the key.
                val publicationId = run {
                    val propertyNode = node.get("publicationId") ?: throw IOException(
                        "JsonParser: Property missing when parsing FetchNavigationItemReferences: 'publicationId'"
                    )
                    // `asInt` converts leniently instead of failing. An explicit JSON null gives
                    // 0, the text "7" gives 7, and 7.9 is truncated to 7, so only an absent key is
                    // rejected here.
                    propertyNode.asInt()!!
                }
                val locator = run {
                    val propertyNode = node.get("locator") ?: throw IOException(
                        "JsonParser: Property missing when parsing FetchNavigationItemReferences: 'locator'"
                    )
                    // The type check runs before delegating, so the locator parser only ever
                    // receives an object node. A JSON null, array, string or number under
                    // `locator` ends parsing with an `IOException`.
                    if (propertyNode !is ObjectNode) {
                        throw IOException(
                            "${propertyNode}" + "JsonParser: Expected an object when parsing SimpleLocatorData. " +
                                "Actual: "
                        )
                    }
                    // Locator decoding is delegated. Whatever that parser throws propagates out of
                    // this `parse` unchanged.
                    SimpleLocatorData.SimpleLocatorDataParser.fromJson(propertyNode)
                }
                // Options are read only after `publicationId` and `locator` have succeeded. With
                // several bad keys, the error reported is always the first one in this order.
                val options = run {
                    val propertyNode = node.get("options") ?: throw IOException(
                        "JsonParser: Property missing when parsing FetchNavigationItemReferences: 'options'"
                    )
                    if (propertyNode !is ObjectNode) {
                        throw IOException(
                            "${propertyNode}" +
                                "JsonParser: Expected an object when parsing FetchNavigationItemReferencesOptions. " +
                                "Actual: "
                        )
                    }
                    // The options node has already been checked to be an object, so
                    // `FetchNavigationItemReferencesOptions.parse` can rely on that.
                    FetchNavigationItemReferencesOptions.parse(propertyNode)
                }
                return FetchNavigationItemReferences(
                    publicationId = publicationId,
                    locator = locator,
                    options = options
                )
            }
        }

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            // The base output must precede these fields. Moving the `super` call would reorder the
            // keys within the message.
            super.serialize(generator)
            // Keys go out in a fixed order: `publicationId`, `locator`, `options`. Parsing looks
            // keys up by name, so the order matters only to readers of the raw JSON.
            generator.run {
                writeFieldName("publicationId")
                writeNumber(publicationId)
                writeFieldName("locator")
                // This method opens and closes the locator's object itself. `writeTo` must
                // therefore add only field pairs; braces written inside it would nest a second
                // object.
                writeStartObject()
                locator.writeTo(generator)
                writeEndObject()
                writeFieldName("options")
                // The same brace ownership applies to the options: `options.serialize` writes into
                // an object already opened here, and this method closes it afterwards.
                writeStartObject()
                options.serialize(generator)
                writeEndObject()
            }
        }
    }

    /**
     * Carries only a publication id, so both the parsed and the serialized form hold a single key.
     */
    class Navigation(
        val publicationId: Int
    ) : ReaderPublicationOutgoingRequest("IReaderPublicationNavigationRequest") {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): Navigation {
                val publicationId = run {
                    val propertyNode = node.get("publicationId") ?: throw IOException(
                        "JsonParser: Property missing when parsing Navigation: 'publicationId'"
                    )
                    // An explicit null or a non-numeric text value here yields 0 rather than an
                    // error.
                    propertyNode.asInt()!!
                }
                return Navigation(
                    publicationId = publicationId
                )
            }
        }

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            // No nested object is involved, so the id is written as a plain number straight after
            // the base output.
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
        }
    }

    /**
     * `baseUrl` may be null, but its key must still be present when parsing, as an explicit JSON
     * null. Omitting the key is an error even though the value is optional.
     */
    class EpubFetchLocatorFromHref(
        val publicationId: Int,
        val href: String,
        val baseUrl: String?
    ) : ReaderPublicationOutgoingRequest("IReaderPublicationEpubFetchLocatorFromHrefRequest") {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): EpubFetchLocatorFromHref {
                val publicationId = run {
                    val propertyNode = node.get("publicationId") ?: throw IOException(
                        "JsonParser: " +
                            "Property missing when parsing EpubFetchLocatorFromHref: 'publicationId'"
                    )
                    propertyNode.asInt()!!
                }
                val href = run {
                    val propertyNode = node.get("href") ?: throw IOException(
                        "JsonParser: Property missing when parsing EpubFetchLocatorFromHref: 'href'"
                    )
                    // `asText` returns a textual form of any scalar. A number 12 becomes "12", and
                    // an explicit JSON null becomes the text "null", since no null check is made
                    // for `href`.
                    propertyNode.asText()!!
                }
                val baseUrl = run {
                    val propertyNode = node.get("baseUrl") ?: throw IOException(
                        "JsonParser: Property missing when parsing EpubFetchLocatorFromHref: 'baseUrl'"
                    )
                    // The `isNull` check is what separates a JSON null from a real value. Without
                    // it, `asText` would produce the text "null" instead of a Kotlin null.
                    if (propertyNode.isNull) null
                    else propertyNode.asText()
                }
                return EpubFetchLocatorFromHref(
                    publicationId = publicationId,
                    href = href,
                    baseUrl = baseUrl
                )
            }
        }

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            generator.writeFieldName("href")
            generator.writeString(href)
            // A null `baseUrl` is written as an explicit null field and is not omitted. `parse`
            // demands the key, so omitting it would make the output unreadable by this class.
            generator.run {
                if (baseUrl != null) {
                    writeFieldName("baseUrl")
                    writeString(baseUrl)
                } else writeNullField("baseUrl")
            }
        }
    }

    /**
     * Carries a timeline id, a publication id, a list of document indexes and optional audio
     * renderer options. All four keys are required, and only the options may be null.
     */
    class CreateEpubSyncMediaTimeline(
        val syncMediaTimelineId: Int,
        val publicationId: Int,
        val readerDocumentIndexes: List<Int>,
        val defaultAudioRendererOptions: SyncMediaAudioRendererOptions?
    ) : ReaderPublicationOutgoingRequest("IReaderPublicationCreateEpubSyncMediaTimelineRequest") {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): CreateEpubSyncMediaTimeline {
                // This id and `publicationId` are converted the same way. An explicit null for
                // either becomes 0.
                val syncMediaTimelineId = run {
                    val propertyNode = node.get("syncMediaTimelineId") ?: throw IOException(
                        "JsonParser: " +
                            "Property missing when parsing CreateEpubSyncMediaTimeline: 'syncMediaTimelineId'"
                    )
                    propertyNode.asInt()!!
                }
                val publicationId = run {
                    val propertyNode = node.get("publicationId") ?: throw IOException(
                        "JsonParser: " +
                            "Property missing when parsing CreateEpubSyncMediaTimeline: 'publicationId'"
                    )
                    propertyNode.asInt()!!
                }
                val readerDocumentIndexes = run {
                    val propertyNode = node.get("readerDocumentIndexes") ?: throw IOException(
                        "JsonParser: Property missing when parsing " +
                            "CreateEpubSyncMediaTimeline: 'readerDocumentIndexes'"
                    )
                    // The list's capacity comes from JsonNode.size() and does not
                    // change its contents. forEach walks array elements in order and keeps
                    // duplicates. On a scalar node, Jackson iterates nothing, giving an empty list
                    // instead of an error. On an object, it takes the field values.
                    ArrayList<Int>(propertyNode.size()).apply {
                        propertyNode.forEach { item ->
                            add(
                                run {
                                    // Each array element is converted on its own, and the inner
                                    // name deliberately shadows the outer `propertyNode` within
                                    // this lambda.
                                    val propertyNode = item
                                    propertyNode.asInt()!!
                                }
                            )
                        }
                    }
                }
                // The key is required but may hold null. A non-null value is decoded field by
                // field here rather than by a parser on `SyncMediaAudioRendererOptions`.
                val defaultAudioRendererOptions = run {
                    val propertyNode = node.get("defaultAudioRendererOptions") ?: throw IOException(
                        "JsonParser: Property missing when parsing " +
                            "CreateEpubSyncMediaTimeline: 'defaultAudioRendererOptions'"
                    )
                    if (propertyNode.isNull) null
                    else {
                        // After the null check, any value that is not an object, such as a number
                        // or an array, ends parsing with an `IOException`.
                        if (propertyNode !is ObjectNode) {
                            throw IOException(
                                "${propertyNode}" +
                                    "JsonParser: Expected an object when parsing " +
                                    "SyncMediaAudioRendererOptions. Actual: "
                            )
                        }
                        val alignedSegmentSeekThresholdMs = run {
                            // Inside the options object every key is optional. An absent
                            // `alignedSegmentSeekThresholdMs` becomes 500, while a present JSON
                            // null goes through `asInt` and becomes 0.
                            val propertyNode = propertyNode.get("alignedSegmentSeekThresholdMs") ?: return@run 500
                            propertyNode.asInt()!!
                        }
                        val audioElementPoolSize = run {
                            // An absent `audioElementPoolSize` becomes 10. A present value is
                            // converted with `asInt`, so 12.5 would be stored as 12.
                            val propertyNode = propertyNode.get("audioElementPoolSize") ?: return@run 10
                            propertyNode.asInt()!!
                        }
                        val enableBlobUrls = run {
                            // This field has three states. An absent key and an explicit null both
                            // give null; any other value is read with `asBoolean`, so true, "true"
                            // and a nonzero number give true.
                            val propertyNode = propertyNode.get("enableBlobUrls") ?: return@run null
                            if (propertyNode.isNull) null
                            else propertyNode.asBoolean()
                        }
                        val enableMediaStreaming = run {
                            // An absent key gives false. An explicit null is not special-cased
                            // here and `asBoolean` maps it to false as well, so both cases end up
                            // equal.
                            val propertyNode = propertyNode.get("enableMediaStreaming") ?: return@run false
                            propertyNode.asBoolean()!!
                        }
                        // Every value has been resolved to a default or a converted value by this
                        // point, so construction cannot fail on a missing field.
                        SyncMediaAudioRendererOptions(
                            alignedSegmentSeekThresholdMs = alignedSegmentSeekThresholdMs,
                            audioElementPoolSize = audioElementPoolSize,
                            enableBlobUrls = enableBlobUrls,
                            enableMediaStreaming = enableMediaStreaming
                        )
                    }
                }
                return CreateEpubSyncMediaTimeline(
                    syncMediaTimelineId = syncMediaTimelineId,
                    publicationId = publicationId,
                    readerDocumentIndexes = readerDocumentIndexes,
                    defaultAudioRendererOptions = defaultAudioRendererOptions
                )
            }
        }

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            // The `readerDocumentIndexes` array that follows is written in list order, duplicates
            // included. An empty list produces an empty JSON array rather than omitting the key.
            super.serialize(generator)
            generator.writeFieldName("syncMediaTimelineId")
            generator.writeNumber(syncMediaTimelineId)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            generator.writeFieldName("readerDocumentIndexes")
            generator.run {
                writeStartArray()
                readerDocumentIndexes.forEach { arrayElement ->
                    writeNumber(arrayElement)
                }
                writeEndArray()
            }
            generator.run {
                // When options are present, all four inner keys are written, defaults included.
                // Parsing this output therefore never falls back to the defaults of 500, 10, null
                // and false.
                if (defaultAudioRendererOptions != null) {
                    writeFieldName("defaultAudioRendererOptions")
                    writeStartObject()
                    writeFieldName("alignedSegmentSeekThresholdMs")
                    writeNumber(defaultAudioRendererOptions.alignedSegmentSeekThresholdMs)
                    writeFieldName("audioElementPoolSize")
                    writeNumber(defaultAudioRendererOptions.audioElementPoolSize)
                    run {
                        // The nullable flag is written as an explicit null, never omitted. `parse`
                        // maps both forms to null, so either would read back the same way.
                        val propertyValue = defaultAudioRendererOptions.enableBlobUrls
                        if (propertyValue != null) {
                            writeFieldName("enableBlobUrls")
                            writeBoolean(propertyValue)
                        } else writeNullField("enableBlobUrls")
                    }
                    writeFieldName("enableMediaStreaming")
                    writeBoolean(defaultAudioRendererOptions.enableMediaStreaming)
                    writeEndObject()
                } else writeNullField("defaultAudioRendererOptions")
            }
        }
    }

    /**
     * Carries the timeline and publication ids, document indexes, a synthesizer id, an optional
     * annotation layer id, renderer options and content transform options. Only
     * `annotationLayerId` may be null, and every top-level key is required.
     */
    class CreateTtsSyncMediaTimeline(
        val syncMediaTimelineId: Int,
        val publicationId: Int,
        val readerDocumentIndexes: List<Int>,
        val ttsSynthesizerId: Int,
        val annotationLayerId: Int?,
        val ttsRendererOptions: RendererOptions,
        val contentTransformationOptions: ContentTransformOptions
    ) : ReaderPublicationOutgoingRequest("IReaderPublicationCreateTtsSyncMediaTimelineRequest") {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): CreateTtsSyncMediaTimeline {
                val syncMediaTimelineId = run {
                    val propertyNode = node.get("syncMediaTimelineId") ?: throw IOException(
                        "JsonParser: Property missing when parsing CreateTtsSyncMediaTimeline: 'syncMediaTimelineId'"
                    )
                    // The ids are converted with `asInt`, so text such as "3" is accepted and
                    // gives 3.
                    propertyNode.asInt()!!
                }
                val publicationId = run {
                    val propertyNode = node.get("publicationId") ?: throw IOException(
                        "JsonParser: Property missing when parsing CreateTtsSyncMediaTimeline: 'publicationId'"
                    )
                    propertyNode.asInt()!!
                }
                val readerDocumentIndexes = run {
                    val propertyNode = node.get("readerDocumentIndexes") ?: throw IOException(
                        "JsonParser: Property missing when parsing CreateTtsSyncMediaTimeline: 'readerDocumentIndexes'"
                    )
                    // Elements are converted with `asInt`, so the array [2, 2.7, "5"] yields the
                    // list [2, 2, 5]. Order and duplicates are kept.
                    ArrayList<Int>(propertyNode.size()).apply {
                        propertyNode.forEach { item ->
                            add(
                                run {
                                    val propertyNode = item
                                    propertyNode.asInt()!!
                                }
                            )
                        }
                    }
                }
                val ttsSynthesizerId = run {
                    val propertyNode = node.get("ttsSynthesizerId") ?: throw IOException(
                        "JsonParser: Property missing when parsing CreateTtsSyncMediaTimeline: 'ttsSynthesizerId'"
                    )
                    // The synthesizer id is required and converted like the other ids. An explicit
                    // null gives 0.
                    propertyNode.asInt()!!
                }
                // The key must be present, but its value may be null. The null check keeps a JSON
                // null from turning into 0 through `asInt`.
                val annotationLayerId = run {
                    val propertyNode = node.get("annotationLayerId") ?: throw IOException(
                        "JsonParser: Property missing when parsing CreateTtsSyncMediaTimeline: 'annotationLayerId'"
                    )
                    if (propertyNode.isNull) null
                    else propertyNode.asInt()
                }
                // `ttsRendererOptions` must be an object and is decoded field by field into
                // `RendererOptions`. Unlike `defaultAudioRendererOptions`, null is not accepted
                // for it.
                val ttsRendererOptions = run {
                    val propertyNode = node.get("ttsRendererOptions") ?: throw IOException(
                        "JsonParser: Property missing when parsing CreateTtsSyncMediaTimeline: 'ttsRendererOptions'"
                    )
                    if (propertyNode !is ObjectNode) {
                        throw IOException(
                            "${propertyNode}" +
                                "JsonParser: Expected an object when parsing SyncMediaTtsContentBlockRendererOptions. " +
                                "Actual: "
                        )
                    }
                    val highlightFirstWordOnSegmentActive = run {
                        // An absent `highlightFirstWordOnSegmentActive` defaults to false.
                        val propertyNode = propertyNode.get("highlightFirstWordOnSegmentActive") ?: return@run false
                        propertyNode.asBoolean()!!
                    }
                    // An absent key and an explicit null both give null. Any other value must be
                    // an object, or parsing stops with an `IOException`.
                    val segmentHighlightAnnotationOptions = run {
                        val propertyNode = propertyNode.get("segmentHighlightAnnotationOptions") ?: return@run null
                        if (propertyNode.isNull) null
                        else {
                            if (propertyNode !is ObjectNode) {
                                throw IOException(
                                    "${propertyNode}" +
                                        "JsonParser: Expected an object when parsing " +
                                        "ReaderViewAnnotationOptions. Actual: "
                                )
                            }
                            // Annotation option decoding is delegated to
                            // `ReaderViewAnnotationOptions.parse` once the node is known to be an
                            // object.
                            ReaderViewAnnotationOptions.parse(propertyNode)
                        }
                    }
                    val segmentHighlightEnabled = run {
                        // Segment highlighting defaults to true when the key is absent, unlike
                        // word highlighting and first-word highlighting, which default to false.
                        val propertyNode = propertyNode.get("segmentHighlightEnabled") ?: return@run true
                        propertyNode.asBoolean()!!
                    }
                    val wordHighlightAnnotationOptions = run {
                        // Handled exactly like the segment annotation options: absent or null
                        // gives null, an object is delegated, and anything else throws.
                        val propertyNode = propertyNode.get("wordHighlightAnnotationOptions") ?: return@run null
                        if (propertyNode.isNull) null
                        else {
                            if (propertyNode !is ObjectNode) {
                                throw IOException(
                                    "${propertyNode}" +
                                        "JsonParser: Expected an object when parsing " +
                                        "ReaderViewAnnotationOptions. Actual: "
                                )
                            }
                            ReaderViewAnnotationOptions.parse(propertyNode)
                        }
                    }
                    val wordHighlightEnabled = run {
                        // An absent `wordHighlightEnabled` defaults to false.
                        val propertyNode = propertyNode.get("wordHighlightEnabled") ?: return@run false
                        propertyNode.asBoolean()!!
                    }
                    // Renderer fields are passed by name, so reordering the reads above does not
                    // change which value lands in which property.
                    RendererOptions(
                        highlightFirstWordOnSegmentActive = highlightFirstWordOnSegmentActive,
                        segmentHighlightAnnotationOptions = segmentHighlightAnnotationOptions,
                        segmentHighlightEnabled = segmentHighlightEnabled,
                        wordHighlightAnnotationOptions = wordHighlightAnnotationOptions,
                        wordHighlightEnabled = wordHighlightEnabled
                    )
                }
                // `contentTransformationOptions` must be present and must be an object. An empty
                // object is accepted and yields all defaults.
                val contentTransformationOptions = run {
                    val propertyNode = node.get("contentTransformationOptions") ?: throw IOException(
                        "JsonParser: Property missing when parsing " +
                            "CreateTtsSyncMediaTimeline: 'contentTransformationOptions'"
                    )
                    if (propertyNode !is ObjectNode) {
                        throw IOException(
                            "${propertyNode}" +
                                "JsonParser: Expected an object when parsing " +
                                "SyncMediaTtsTimelineContentTransformationOptions. Actual: "
                        )
                    }
                    val imageAltTextPrefix = run {
                        // An absent prefix gives null. A present value goes through `asText`
                        // without a null check, so an explicit JSON null becomes the text "null".
                        val propertyNode = propertyNode.get("imageAltTextPrefix") ?: return@run null
                        propertyNode.asText()
                    }
                    // Only one field is read. Any other keys in this object are ignored.
                    ContentTransformOptions(imageAltTextPrefix = imageAltTextPrefix)
                }
                return CreateTtsSyncMediaTimeline(
                    syncMediaTimelineId = syncMediaTimelineId,
                    publicationId = publicationId,
                    readerDocumentIndexes = readerDocumentIndexes,
                    ttsSynthesizerId = ttsSynthesizerId,
                    annotationLayerId = annotationLayerId,
                    ttsRendererOptions = ttsRendererOptions,
                    contentTransformationOptions = contentTransformationOptions
                )
            }
        }

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("syncMediaTimelineId")
            generator.writeNumber(syncMediaTimelineId)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            // The indexes are written as an array in list order, mirroring what `parse` reads from
            // `readerDocumentIndexes`.
            generator.writeFieldName("readerDocumentIndexes")
            generator.run {
                writeStartArray()
                readerDocumentIndexes.forEach { arrayElement ->
                    writeNumber(arrayElement)
                }
                writeEndArray()
            }
            // The synthesizer id always follows the indexes, whatever its value.
            generator.run {
                writeFieldName("ttsSynthesizerId")
                writeNumber(ttsSynthesizerId)
            }
            generator.run {
                // A null layer id is written as an explicit null field. Omitting it would break
                // `parse`, which requires the key.
                if (annotationLayerId != null) {
                    writeFieldName("annotationLayerId")
                    writeNumber(annotationLayerId)
                } else writeNullField("annotationLayerId")
            }
            // All five renderer keys are always written, so a later parse never relies on their
            // defaults.
            generator.run {
                writeFieldName("ttsRendererOptions")
                writeStartObject()
                writeFieldName("highlightFirstWordOnSegmentActive")
                writeBoolean(ttsRendererOptions.highlightFirstWordOnSegmentActive)
                run {
                    val propertyValue = ttsRendererOptions.segmentHighlightAnnotationOptions
                    if (propertyValue != null) {
                        writeFieldName("segmentHighlightAnnotationOptions")
                        writeStartObject()
                        // The annotation options write only their fields into the object opened
                        // just above. This method supplies both braces.
                        propertyValue.serialize(generator)
                        writeEndObject()
                    } else writeNullField("segmentHighlightAnnotationOptions")
                }
                writeFieldName("segmentHighlightEnabled")
                writeBoolean(ttsRendererOptions.segmentHighlightEnabled)
                run {
                    val propertyValue = ttsRendererOptions.wordHighlightAnnotationOptions
                    if (propertyValue != null) {
                        writeFieldName("wordHighlightAnnotationOptions")
                        writeStartObject()
                        propertyValue.serialize(generator)
                        writeEndObject()
                    } else writeNullField("wordHighlightAnnotationOptions")
                }
                writeFieldName("wordHighlightEnabled")
                writeBoolean(ttsRendererOptions.wordHighlightEnabled)
                writeEndObject()
            }
            generator.run {
                // A null prefix is omitted rather than written as null, which produces {} for the
                // whole object. `parse` reads that absence back as null.
                writeFieldName("contentTransformationOptions")
                writeStartObject()
                run {
                    val propertyValue = contentTransformationOptions.imageAltTextPrefix
                    if (propertyValue != null) {
                        writeFieldName("imageAltTextPrefix")
                        writeString(propertyValue)
                    }
                }
                writeEndObject()
            }
        }
    }

    /**
     * Carries a timeline id, a publication id, document indexes and optional position options,
     * which default to null in the constructor.
     */
    class CreateEpubContentPositionTimeline(
        val timelineId: Int,
        val publicationId: Int,
        val readerDocumentIndexes: List<Int>,
        val options: EpubContentPositionTimelineOptions? = null
    ) : ReaderPublicationOutgoingRequest("IReaderPublicationCreateEpubContentPositionTimelineRequest") {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): CreateEpubContentPositionTimeline {
                // `timelineId` is required and converted with `asInt`, like `publicationId`.
                val timelineId = run {
                    val propertyNode = node.get("timelineId") ?: throw IOException(
                        "JsonParser: Property missing when parsing " +
                            "CreateEpubContentPositionTimeline: 'timelineId'"
                    )
                    propertyNode.asInt()!!
                }
                val publicationId = run {
                    val propertyNode = node.get("publicationId") ?: throw IOException(
                        "JsonParser: Property missing when parsing " +
                            "CreateEpubContentPositionTimeline: 'publicationId'"
                    )
                    propertyNode.asInt()!!
                }
                val readerDocumentIndexes = run {
                    val propertyNode = node.get("readerDocumentIndexes") ?: throw IOException(
                        "JsonParser: Property missing when parsing " +
                            "CreateEpubContentPositionTimeline: 'readerDocumentIndexes'"
                    )
                    // As in the other index lists, [0, 0, 3] stays [0, 0, 3]; nothing is sorted or
                    // deduplicated.
                    ArrayList<Int>(propertyNode.size()).apply {
                        propertyNode.forEach { item ->
                            add(
                                run {
                                    val propertyNode = item
                                    propertyNode.asInt()!!
                                }
                            )
                        }
                    }
                }
                val options = run {
                    // Only an absent key means "no options". A key that is present with a JSON
                    // null is not an `ObjectNode` and fails the check below with an `IOException`.
                    val propertyNode = node.get("options") ?: return@run null
                    if (propertyNode !is ObjectNode) {
                        throw IOException(
                            "${propertyNode}" +
                                "JsonParser: Expected an object when parsing EpubContentPositionTimelineOptions. " +
                                "Actual: "
                        )
                    }
                    // The `unit` value selects the options subtype, and the whole node, `unit`
                    // included, goes to that subtype's parser. A node with `unit` "WORDS" is
                    // handled by `Words.parse`. Matching is exact and case-sensitive.
                    when (val subTypeVar = propertyNode.get("unit").asText()) {
                        "CHARACTERS" -> EpubContentPositionTimelineOptions.Characters.parse(propertyNode)
                        "WORDS" -> EpubContentPositionTimelineOptions.Words.parse(propertyNode)
                        "PAGES" -> EpubContentPositionTimelineOptions.Pages.parse(propertyNode)
                        "DOCUMENTS" -> EpubContentPositionTimelineOptions.Documents.parse(propertyNode)
                        else -> {
                            // Any `unit` outside the four listed names, such as "words" in lower
                            // case, is rejected with its value quoted in the message.
                            throw IOException(
                                "JsonParser: Unknown subtype value when parsing " +
                                    "EpubContentPositionTimelineOptions: '$subTypeVar'"
                            )
                        }
                    }
                }
                // `options` is passed explicitly even when it is null, which here has the same
                // effect as the constructor default.
                return CreateEpubContentPositionTimeline(
                    timelineId = timelineId,
                    publicationId = publicationId,
                    readerDocumentIndexes = readerDocumentIndexes,
                    options = options
                )
            }
        }

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("timelineId")
            generator.writeNumber(timelineId)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            generator.writeFieldName("readerDocumentIndexes")
            generator.run {
                writeStartArray()
                readerDocumentIndexes.forEach { arrayElement ->
                    writeNumber(arrayElement)
                }
                writeEndArray()
            }
            generator.run {
                // Null options are omitted rather than written as null, because `parse` accepts an
                // absent key but rejects an explicit null.
                if (options != null) {
                    writeFieldName("options")
                    writeStartObject()
                    // The subtype writes its fields into the object opened here. For the output to
                    // parse back, those fields must include `unit`, since `parse` selects the
                    // subtype from it.
                    options.serialize(generator)
                    writeEndObject()
                }
            }
        }
    }

    /**
     * Same layout as the EPUB variant, but the options type accepts only two units.
     */
    class CreatePdfContentPositionTimeline(
        val timelineId: Int,
        val publicationId: Int,
        val readerDocumentIndexes: List<Int>,
        val options: PdfContentPositionTimelineOptions? = null
    ) : ReaderPublicationOutgoingRequest("IReaderPublicationCreatePdfContentPositionTimelineRequest") {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): CreatePdfContentPositionTimeline {
                // The three required keys are read in the same order and with the same conversions
                // as in the EPUB variant.
                val timelineId = run {
                    val propertyNode = node.get("timelineId") ?: throw IOException(
                        "JsonParser: Property missing when parsing " +
                            "CreatePdfContentPositionTimeline: 'timelineId'"
                    )
                    propertyNode.asInt()!!
                }
                val publicationId = run {
                    val propertyNode = node.get("publicationId") ?: throw IOException(
                        "JsonParser: Property missing when parsing " +
                            "CreatePdfContentPositionTimeline: 'publicationId'"
                    )
                    propertyNode.asInt()!!
                }
                val readerDocumentIndexes = run {
                    val propertyNode = node.get("readerDocumentIndexes") ?: throw IOException(
                        "JsonParser: Property missing when parsing " +
                            "CreatePdfContentPositionTimeline: 'readerDocumentIndexes'"
                    )
                    ArrayList<Int>(propertyNode.size()).apply {
                        propertyNode.forEach { item ->
                            add(
                                run {
                                    val propertyNode = item
                                    propertyNode.asInt()!!
                                }
                            )
                        }
                    }
                }
                val options = run {
                    // Absence means null options, while an explicit JSON null fails the object
                    // check below.
                    val propertyNode = node.get("options") ?: return@run null
                    if (propertyNode !is ObjectNode) {
                        throw IOException(
                            "${propertyNode}" +
                                "JsonParser: Expected an object when parsing PdfContentPositionTimelineOptions. " +
                                "Actual: "
                        )
                    }
                    // Only "DOCUMENTS" and "PAGES" are recognised. "CHARACTERS" or "WORDS", which
                    // the EPUB options accept, end up in the error branch here.
                    when (val subTypeVar = propertyNode.get("unit").asText()) {
                        "DOCUMENTS" -> PdfContentPositionTimelineOptions.Documents.parse(propertyNode)
                        "PAGES" -> PdfContentPositionTimelineOptions.Pages.parse(propertyNode)
                        else -> {
                            throw IOException(
                                "JsonParser: Unknown subtype value when parsing " +
                                    "PdfContentPositionTimelineOptions: '$subTypeVar'"
                            )
                        }
                    }
                }
                return CreatePdfContentPositionTimeline(
                    timelineId = timelineId,
                    publicationId = publicationId,
                    readerDocumentIndexes = readerDocumentIndexes,
                    options = options
                )
            }
        }

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("timelineId")
            generator.writeNumber(timelineId)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            generator.writeFieldName("readerDocumentIndexes")
            generator.run {
                writeStartArray()
                readerDocumentIndexes.forEach { arrayElement ->
                    writeNumber(arrayElement)
                }
                writeEndArray()
            }
            generator.run {
                // Omitting null options keeps the output readable by `parse`, which would reject
                // an explicit null.
                if (options != null) {
                    writeFieldName("options")
                    writeStartObject()
                    options.serialize(generator)
                    writeEndObject()
                }
            }
        }
    }

    /**
     * Carries a publication id and one locator. Both keys are required.
     */
    class LocationCollapseToStart(
        val publicationId: Int,
        val locator: SimpleLocatorData
    ) : ReaderPublicationOutgoingRequest("IReaderPublicationLocationCollapseToStartRequest") {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): LocationCollapseToStart {
                val publicationId = run {
                    val propertyNode = node.get("publicationId") ?: throw IOException(
                        "JsonParser: Property missing when parsing LocationCollapseToStart: 'publicationId'"
                    )
                    propertyNode.asInt()!!
                }
                // The locator must be a JSON object; otherwise parsing stops before any instance
                // is built.
                val locator = run {
                    val propertyNode = node.get("locator") ?: throw IOException(
                        "JsonParser: Property missing when parsing LocationCollapseToStart: 'locator'"
                    )
                    if (propertyNode !is ObjectNode) {
                        throw IOException(
                            "${propertyNode}" + "JsonParser: Expected an object when parsing SimpleLocatorData. " +
                                "Actual: "
                        )
                    }
                    SimpleLocatorData.SimpleLocatorDataParser.fromJson(propertyNode)
                }
                return LocationCollapseToStart(
                    publicationId = publicationId,
                    locator = locator
                )
            }
        }

        /**
         * Writes the id and then the locator wrapped in an object this method opens and closes.
         */
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            generator.writeFieldName("locator")
            generator.writeStartObject()
            locator.writeTo(generator)
            generator.writeEndObject()
        }
    }

    /**
     * Same fields, parsing rules and output as `LocationCollapseToStart`. The two differ only in
     * the type string given to the base class.
     */
    class LocationCollapseToEnd(
        val publicationId: Int,
        val locator: SimpleLocatorData
    ) : ReaderPublicationOutgoingRequest("IReaderPublicationLocationCollapseToEndRequest") {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): LocationCollapseToEnd {
                val publicationId = run {
                    val propertyNode = node.get("publicationId") ?: throw IOException(
                        "JsonParser: Property missing when parsing LocationCollapseToEnd: 'publicationId'"
                    )
                    propertyNode.asInt()!!
                }
                val locator = run {
                    val propertyNode = node.get("locator") ?: throw IOException(
                        "JsonParser: Property missing when parsing LocationCollapseToEnd: 'locator'"
                    )
                    if (propertyNode !is ObjectNode) {
                        throw IOException(
                            "${propertyNode}" + "JsonParser: Expected an object when parsing SimpleLocatorData. " +
                                "Actual: "
                        )
                    }
                    // Decoding the locator is left entirely to its parser once the object check
                    // passes.
                    SimpleLocatorData.SimpleLocatorDataParser.fromJson(propertyNode)
                }
                return LocationCollapseToEnd(
                    publicationId = publicationId,
                    locator = locator
                )
            }
        }

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            generator.writeFieldName("locator")
            generator.writeStartObject()
            locator.writeTo(generator)
            generator.writeEndObject()
        }
    }

    /**
     * Carries a publication id and two locators. Both locators are required objects stored under
     * separate keys, so their argument order survives a round trip.
     */
    class LocationContains(
        val publicationId: Int,
        val locator: SimpleLocatorData,
        val otherLocator: SimpleLocatorData
    ) : ReaderPublicationOutgoingRequest("IReaderPublicationLocationContainsRequest") {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): LocationContains {
                val publicationId = run {
                    val propertyNode = node.get("publicationId") ?: throw IOException(
                        "JsonParser: Property missing when parsing LocationContains: 'publicationId'"
                    )
                    propertyNode.asInt()!!
                }
                // `locator` is read before `otherLocator`. When both are malformed, the error
                // always names `locator`.
                val locator = run {
                    val propertyNode = node.get("locator") ?: throw IOException(
                        "JsonParser: Property missing when parsing LocationContains: 'locator'"
                    )
                    if (propertyNode !is ObjectNode) {
                        throw IOException(
                            "${propertyNode}" + "JsonParser: Expected an object when parsing SimpleLocatorData. " +
                                "Actual: "
                        )
                    }
                    SimpleLocatorData.SimpleLocatorDataParser.fromJson(propertyNode)
                }
                val otherLocator = run {
                    val propertyNode = node.get("otherLocator") ?: throw IOException(
                        "JsonParser: Property missing when parsing LocationContains: 'otherLocator'"
                    )
                    if (propertyNode !is ObjectNode) {
                        throw IOException(
                            "${propertyNode}" + "JsonParser: Expected an object when parsing SimpleLocatorData. " +
                                "Actual: "
                        )
                    }
                    SimpleLocatorData.SimpleLocatorDataParser.fromJson(propertyNode)
                }
                return LocationContains(
                    publicationId = publicationId,
                    locator = locator,
                    otherLocator = otherLocator
                )
            }
        }

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            // Each locator gets its own object with braces written here, and `locator` is written
            // before `otherLocator`.
            generator.writeFieldName("locator")
            generator.writeStartObject()
            locator.writeTo(generator)
            generator.writeEndObject()
            generator.writeFieldName("otherLocator")
            generator.writeStartObject()
            otherLocator.writeTo(generator)
            generator.writeEndObject()
        }
    }

    /**
     * Same shape as `LocationContains`: a publication id and two required locator objects, with
     * only the type string differing.
     */
    class LocationCreateRange(
        val publicationId: Int,
        val locator: SimpleLocatorData,
        val otherLocator: SimpleLocatorData
    ) : ReaderPublicationOutgoingRequest("IReaderPublicationLocationCreateRangeRequest") {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): LocationCreateRange {
                val publicationId = run {
                    val propertyNode = node.get("publicationId") ?: throw IOException(
                        "JsonParser: Property missing when parsing LocationCreateRange: 'publicationId'"
                    )
                    propertyNode.asInt()!!
                }
                val locator = run {
                    val propertyNode = node.get("locator") ?: throw IOException(
                        "JsonParser: Property missing when parsing LocationCreateRange: 'locator'"
                    )
                    if (propertyNode !is ObjectNode) {
                        throw IOException(
                            "${propertyNode}" + "JsonParser: Expected an object when parsing SimpleLocatorData. " +
                                "Actual: "
                        )
                    }
                    SimpleLocatorData.SimpleLocatorDataParser.fromJson(propertyNode)
                }
                // The second locator goes through the same object check and parser as the first. A
                // null or a string here fails just like it would for `locator`.
                val otherLocator = run {
                    val propertyNode = node.get("otherLocator") ?: throw IOException(
                        "JsonParser: Property missing when parsing LocationCreateRange: 'otherLocator'"
                    )
                    if (propertyNode !is ObjectNode) {
                        throw IOException(
                            "${propertyNode}" + "JsonParser: Expected an object when parsing SimpleLocatorData. " +
                                "Actual: "
                        )
                    }
                    SimpleLocatorData.SimpleLocatorDataParser.fromJson(propertyNode)
                }
                return LocationCreateRange(
                    publicationId = publicationId,
                    locator = locator,
                    otherLocator = otherLocator
                )
            }
        }

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            generator.writeFieldName("locator")
            generator.writeStartObject()
            locator.writeTo(generator)
            generator.writeEndObject()
            // `otherLocator` is written after `locator`. Reversing these two blocks would change
            // only key order, since `parse` reads by name.
            generator.writeFieldName("otherLocator")
            generator.writeStartObject()
            otherLocator.writeTo(generator)
            generator.writeEndObject()
        }
    }

    /**
     * Another publication id plus two locators. Only the message type string separates it from the
     * other two-locator requests.
     */
    class LocationEquals(
        val publicationId: Int,
        val locator: SimpleLocatorData,
        val otherLocator: SimpleLocatorData
    ) : ReaderPublicationOutgoingRequest("IReaderPublicationLocationEqualsRequest") {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): LocationEquals {
                val publicationId = run {
                    val propertyNode = node.get("publicationId") ?: throw IOException(
                        "JsonParser: Property missing when parsing LocationEquals: 'publicationId'"
                    )
                    propertyNode.asInt()!!
                }
                val locator = run {
                    val propertyNode = node.get("locator") ?: throw IOException(
                        "JsonParser: Property missing when parsing LocationEquals: 'locator'"
                    )
                    // A locator given as an array or as null is rejected here, before any other
                    // field of this request is read.
                    if (propertyNode !is ObjectNode) {
                        throw IOException(
                            "${propertyNode}" + "JsonParser: Expected an object when parsing SimpleLocatorData. " +
                                "Actual: "
                        )
                    }
                    SimpleLocatorData.SimpleLocatorDataParser.fromJson(propertyNode)
                }
                val otherLocator = run {
                    val propertyNode = node.get("otherLocator") ?: throw IOException(
                        "JsonParser: Property missing when parsing LocationEquals: 'otherLocator'"
                    )
                    if (propertyNode !is ObjectNode) {
                        throw IOException(
                            "${propertyNode}" + "JsonParser: Expected an object when parsing SimpleLocatorData. " +
                                "Actual: "
                        )
                    }
                    SimpleLocatorData.SimpleLocatorDataParser.fromJson(propertyNode)
                }
                return LocationEquals(
                    publicationId = publicationId,
                    locator = locator,
                    otherLocator = otherLocator
                )
            }
        }

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            // Each locator is bracketed here so its writer adds only field pairs inside.
            generator.writeFieldName("locator")
            generator.writeStartObject()
            locator.writeTo(generator)
            generator.writeEndObject()
            generator.writeFieldName("otherLocator")
            generator.writeStartObject()
            otherLocator.writeTo(generator)
            generator.writeEndObject()
        }
    }

    /**
     * Same two-locator layout. Argument order is kept because the keys differ.
     */
    class LocationIntersects(
        val publicationId: Int,
        val locator: SimpleLocatorData,
        val otherLocator: SimpleLocatorData
    ) : ReaderPublicationOutgoingRequest("IReaderPublicationLocationIntersectsRequest") {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): LocationIntersects {
                val publicationId = run {
                    val propertyNode = node.get("publicationId") ?: throw IOException(
                        "JsonParser: Property missing when parsing LocationIntersects: 'publicationId'"
                    )
                    propertyNode.asInt()!!
                }
                val locator = run {
                    val propertyNode = node.get("locator") ?: throw IOException(
                        "JsonParser: Property missing when parsing LocationIntersects: 'locator'"
                    )
                    if (propertyNode !is ObjectNode) {
                        throw IOException(
                            "${propertyNode}" + "JsonParser: Expected an object when parsing SimpleLocatorData. " +
                                "Actual: "
                        )
                    }
                    SimpleLocatorData.SimpleLocatorDataParser.fromJson(propertyNode)
                }
                // The second locator is required too; an absent `otherLocator` key throws even
                // when `locator` was valid.
                val otherLocator = run {
                    val propertyNode = node.get("otherLocator") ?: throw IOException(
                        "JsonParser: Property missing when parsing LocationIntersects: 'otherLocator'"
                    )
                    if (propertyNode !is ObjectNode) {
                        throw IOException(
                            "${propertyNode}" + "JsonParser: Expected an object when parsing SimpleLocatorData. " +
                                "Actual: "
                        )
                    }
                    SimpleLocatorData.SimpleLocatorDataParser.fromJson(propertyNode)
                }
                return LocationIntersects(
                    publicationId = publicationId,
                    locator = locator,
                    otherLocator = otherLocator
                )
            }
        }

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            // Writes the id, then both locators, each in an object this method opens and closes.
            generator.writeFieldName("locator")
            generator.writeStartObject()
            locator.writeTo(generator)
            generator.writeEndObject()
            generator.writeFieldName("otherLocator")
            generator.writeStartObject()
            otherLocator.writeTo(generator)
            generator.writeEndObject()
        }
    }

    /**
     * Two-locator request. `locator` and `otherLocator` are never swapped or normalised by this
     * code.
     */
    class LocationIsAfter(
        val publicationId: Int,
        val locator: SimpleLocatorData,
        val otherLocator: SimpleLocatorData
    ) : ReaderPublicationOutgoingRequest("IReaderPublicationLocationIsAfterRequest") {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): LocationIsAfter {
                val publicationId = run {
                    val propertyNode = node.get("publicationId") ?: throw IOException(
                        "JsonParser: Property missing when parsing LocationIsAfter: 'publicationId'"
                    )
                    propertyNode.asInt()!!
                }
                val locator = run {
                    val propertyNode = node.get("locator") ?: throw IOException(
                        "JsonParser: Property missing when parsing LocationIsAfter: 'locator'"
                    )
                    // Non-object locator values are rejected with an `IOException` before the
                    // locator parser runs.
                    if (propertyNode !is ObjectNode) {
                        throw IOException(
                            "${propertyNode}" + "JsonParser: Expected an object when parsing SimpleLocatorData. " +
                                "Actual: "
                        )
                    }
                    SimpleLocatorData.SimpleLocatorDataParser.fromJson(propertyNode)
                }
                val otherLocator = run {
                    val propertyNode = node.get("otherLocator") ?: throw IOException(
                        "JsonParser: Property missing when parsing LocationIsAfter: 'otherLocator'"
                    )
                    if (propertyNode !is ObjectNode) {
                        throw IOException(
                            "${propertyNode}" + "JsonParser: Expected an object when parsing SimpleLocatorData. " +
                                "Actual: "
                        )
                    }
                    SimpleLocatorData.SimpleLocatorDataParser.fromJson(propertyNode)
                }
                return LocationIsAfter(
                    publicationId = publicationId,
                    locator = locator,
                    otherLocator = otherLocator
                )
            }
        }

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            generator.writeFieldName("locator")
            generator.writeStartObject()
            locator.writeTo(generator)
            generator.writeEndObject()
            // The second locator follows the first with the same bracket handling.
            generator.writeFieldName("otherLocator")
            generator.writeStartObject()
            otherLocator.writeTo(generator)
            generator.writeEndObject()
        }
    }

    /**
     * Mirrors `LocationIsAfter` field for field. Only the type string passed to the base class
     * differs.
     */
    class LocationIsBefore(
        val publicationId: Int,
        val locator: SimpleLocatorData,
        val otherLocator: SimpleLocatorData
    ) : ReaderPublicationOutgoingRequest("IReaderPublicationLocationIsBeforeRequest") {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): LocationIsBefore {
                val publicationId = run {
                    val propertyNode = node.get("publicationId") ?: throw IOException(
                        "JsonParser: Property missing when parsing LocationIsBefore: 'publicationId'"
                    )
                    propertyNode.asInt()!!
                }
                val locator = run {
                    val propertyNode = node.get("locator") ?: throw IOException(
                        "JsonParser: Property missing when parsing LocationIsBefore: 'locator'"
                    )
                    if (propertyNode !is ObjectNode) {
                        throw IOException(
                            "${propertyNode}" + "JsonParser: Expected an object when parsing SimpleLocatorData. " +
                                "Actual: "
                        )
                    }
                    SimpleLocatorData.SimpleLocatorDataParser.fromJson(propertyNode)
                }
                // Required, and held to the same object check as `locator`.
                val otherLocator = run {
                    val propertyNode = node.get("otherLocator") ?: throw IOException(
                        "JsonParser: Property missing when parsing LocationIsBefore: 'otherLocator'"
                    )
                    if (propertyNode !is ObjectNode) {
                        throw IOException(
                            "${propertyNode}" + "JsonParser: Expected an object when parsing SimpleLocatorData. " +
                                "Actual: "
                        )
                    }
                    SimpleLocatorData.SimpleLocatorDataParser.fromJson(propertyNode)
                }
                return LocationIsBefore(
                    publicationId = publicationId,
                    locator = locator,
                    otherLocator = otherLocator
                )
            }
        }

        /**
         * Output layout matches the other two-locator requests: id, `locator`, `otherLocator`.
         */
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            generator.writeFieldName("locator")
            generator.writeStartObject()
            locator.writeTo(generator)
            generator.writeEndObject()
            generator.writeFieldName("otherLocator")
            generator.writeStartObject()
            otherLocator.writeTo(generator)
            generator.writeEndObject()
        }
    }

    /**
     * Carries a publication id and one locator. It has no length field, unlike the Before and
     * After variants below.
     */
    class LocationTextContent(
        val publicationId: Int,
        val locator: SimpleLocatorData
    ) : ReaderPublicationOutgoingRequest("IReaderPublicationLocationTextContentRequest") {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): LocationTextContent {
                val publicationId = run {
                    val propertyNode = node.get("publicationId") ?: throw IOException(
                        "JsonParser: Property missing when parsing LocationTextContent: 'publicationId'"
                    )
                    propertyNode.asInt()!!
                }
                val locator = run {
                    val propertyNode = node.get("locator") ?: throw IOException(
                        "JsonParser: Property missing when parsing LocationTextContent: 'locator'"
                    )
                    if (propertyNode !is ObjectNode) {
                        throw IOException(
                            "${propertyNode}" + "JsonParser: Expected an object when parsing SimpleLocatorData. " +
                                "Actual: "
                        )
                    }
                    // The locator's own parser builds the value once the node is known to be an
                    // object.
                    SimpleLocatorData.SimpleLocatorDataParser.fromJson(propertyNode)
                }
                return LocationTextContent(
                    publicationId = publicationId,
                    locator = locator
                )
            }
        }

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            generator.writeFieldName("locator")
            generator.writeStartObject()
            locator.writeTo(generator)
            generator.writeEndObject()
        }
    }

    /**
     * Adds a `textLength` to the id and locator. The length is required and has no range check
     * here, so 0 or a negative number is kept as given.
     */
    class LocationTextContentBefore(
        val publicationId: Int,
        val locator: SimpleLocatorData,
        val textLength: Int
    ) : ReaderPublicationOutgoingRequest("IReaderPublicationLocationTextContentBeforeRequest") {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): LocationTextContentBefore {
                val publicationId = run {
                    val propertyNode = node.get("publicationId") ?: throw IOException(
                        "JsonParser: Property missing when parsing LocationTextContentBefore: 'publicationId'"
                    )
                    propertyNode.asInt()!!
                }
                val locator = run {
                    val propertyNode = node.get("locator") ?: throw IOException(
                        "JsonParser: Property missing when parsing LocationTextContentBefore: 'locator'"
                    )
                    if (propertyNode !is ObjectNode) {
                        throw IOException(
                            "${propertyNode}" + "JsonParser: Expected an object when parsing SimpleLocatorData. " +
                                "Actual: "
                        )
                    }
                    SimpleLocatorData.SimpleLocatorDataParser.fromJson(propertyNode)
                }
                val textLength = run {
                    val propertyNode = node.get("textLength") ?: throw IOException(
                        "JsonParser: Property missing when parsing LocationTextContentBefore: 'textLength'"
                    )
                    // `textLength` is converted with `asInt`, so 40.9 gives 40 and an explicit
                    // null gives 0.
                    propertyNode.asInt()!!
                }
                return LocationTextContentBefore(
                    publicationId = publicationId,
                    locator = locator,
                    textLength = textLength
                )
            }
        }

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            generator.writeFieldName("locator")
            generator.writeStartObject()
            locator.writeTo(generator)
            generator.writeEndObject()
            // The length is written last and unchanged, so whatever `parse` accepted is sent on
            // as-is.
            generator.writeFieldName("textLength")
            generator.writeNumber(textLength)
        }
    }

    /**
     * Same fields and rules as `LocationTextContentBefore`: a required id, locator and
     * `textLength`, with only the type string differing.
     */
    class LocationTextContentAfter(
        val publicationId: Int,
        val locator: SimpleLocatorData,
        val textLength: Int
    ) : ReaderPublicationOutgoingRequest("IReaderPublicationLocationTextContentAfterRequest") {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): LocationTextContentAfter {
                val publicationId = run {
                    val propertyNode = node.get("publicationId") ?: throw IOException(
                        "JsonParser: Property missing when parsing LocationTextContentAfter: 'publicationId'"
                    )
                    propertyNode.asInt()!!
                }
                val locator = run {
                    val propertyNode = node.get("locator") ?: throw IOException(
                        "JsonParser: Property missing when parsing LocationTextContentAfter: 'locator'"
                    )
                    if (propertyNode !is ObjectNode) {
                        throw IOException(
                            "${propertyNode}" + "JsonParser: Expected an object when parsing SimpleLocatorData. " +
                                "Actual: "
                        )
                    }
                    SimpleLocatorData.SimpleLocatorDataParser.fromJson(propertyNode)
                }
                val textLength = run {
                    val propertyNode = node.get("textLength") ?: throw IOException(
                        "JsonParser: Property missing when parsing LocationTextContentAfter: 'textLength'"
                    )
                    // Same lenient conversion as the Before variant: text "25" gives 25.
                    propertyNode.asInt()!!
                }
                return LocationTextContentAfter(
                    publicationId = publicationId,
                    locator = locator,
                    textLength = textLength
                )
            }
        }

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            generator.writeFieldName("locator")
            generator.writeStartObject()
            locator.writeTo(generator)
            generator.writeEndObject()
            // `textLength` follows the locator object. It is a plain number with no wrapping.
            generator.writeFieldName("textLength")
            generator.writeNumber(textLength)
        }
    }

    /**
     * Carries a publication id and one locator, both required.
     */
    class LocationFetchReaderDocuments(
        val publicationId: Int,
        val locator: SimpleLocatorData
    ) : ReaderPublicationOutgoingRequest("IReaderPublicationLocationFetchReaderDocumentsRequest") {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): LocationFetchReaderDocuments {
                val publicationId = run {
                    val propertyNode = node.get("publicationId") ?: throw IOException(
                        "JsonParser: Property missing when parsing LocationFetchReaderDocuments: 'publicationId'"
                    )
                    propertyNode.asInt()!!
                }
                val locator = run {
                    val propertyNode = node.get("locator") ?: throw IOException(
                        "JsonParser: Property missing when parsing LocationFetchReaderDocuments: 'locator'"
                    )
                    if (propertyNode !is ObjectNode) {
                        throw IOException(
                            "${propertyNode}" + "JsonParser: Expected an object when parsing SimpleLocatorData. " +
                                "Actual: "
                        )
                    }
                    SimpleLocatorData.SimpleLocatorDataParser.fromJson(propertyNode)
                }
                return LocationFetchReaderDocuments(
                    publicationId = publicationId,
                    locator = locator
                )
            }
        }

        /**
         * Writes the id, then the locator wrapped in an object opened and closed here.
         */
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            generator.writeFieldName("locator")
            generator.writeStartObject()
            locator.writeTo(generator)
            generator.writeEndObject()
        }
    }

    /**
     * Carries a publication id, a resource URL and an integer delta that defaults to 0 both in the
     * constructor and when its key is absent during parsing.
     */
    class ResourceStreamStart(
        val publicationId: Int,
        val resourceUrl: String,
        val debugInvalidSizeDelta: Int = 0
    ) : ReaderPublicationOutgoingRequest("IReaderPublicationResourceStreamStartRequest") {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): ResourceStreamStart {
                val publicationId = run {
                    val propertyNode = node.get("publicationId") ?: throw IOException(
                        "JsonParser: Property missing when parsing ResourceStreamStart: 'publicationId'"
                    )
                    propertyNode.asInt()!!
                }
                val resourceUrl = run {
                    val propertyNode = node.get("resourceUrl") ?: throw IOException(
                        "JsonParser: Property missing when parsing ResourceStreamStart: 'resourceUrl'"
                    )
                    // The URL is taken with `asText` and not null-checked, so a numeric value
                    // becomes its text form rather than an error.
                    propertyNode.asText()!!
                }
                val debugInvalidSizeDelta = run {
                    // An absent key falls back to 0, matching the constructor default. A present
                    // null goes through `asInt` and also gives 0.
                    val propertyNode = node.get("debugInvalidSizeDelta") ?: return@run 0
                    propertyNode.asInt()!!
                }
                return ResourceStreamStart(
                    publicationId = publicationId,
                    resourceUrl = resourceUrl,
                    debugInvalidSizeDelta = debugInvalidSizeDelta
                )
            }
        }

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            generator.writeFieldName("resourceUrl")
            generator.writeString(resourceUrl)
            // The delta is always written, even when it is 0, so the output never depends on the
            // parse-time default.
            generator.writeFieldName("debugInvalidSizeDelta")
            generator.writeNumber(debugInvalidSizeDelta)
        }
    }

    /**
     * Carries only a stream id and is the one request here without a `publicationId`.
     */
    class ResourceStreamNext(
        val streamId: Int
    ) : ReaderPublicationOutgoingRequest("IReaderPublicationResourceStreamNextRequest") {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): ResourceStreamNext {
                val streamId = run {
                    val propertyNode = node.get("streamId") ?: throw IOException(
                        "JsonParser: Property missing when parsing ResourceStreamNext: 'streamId'"
                    )
                    // `streamId` is required and converted leniently with `asInt`.
                    propertyNode.asInt()!!
                }
                return ResourceStreamNext(
                    streamId = streamId
                )
            }
        }

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            // The stream id is the only field written after the base output.
            generator.writeFieldName("streamId")
            generator.writeNumber(streamId)
        }
    }
}
