/*
 * Converts the reading system engine's load responses to and from JSON. There are three variants:
 * an EPUB load, an EPUB load that also carries XML encryption entries, and a PDF load. Each
 * variant's serialize first lets the shared base write its part, then appends its own fields,
 * opening and closing the braces of every nested object itself. Each companion parse reads the
 * same field names back from an ObjectNode. It throws IOException at the first missing property or
 * wrongly shaped value, so a caller gets either a complete message or an exception. The PDF
 * variant rebuilds its publication and metadata inline instead of handing them to a nested parser.
 */
package com.telnetro.nativebridge.message.readingsystemengine

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.ReaderPublicationData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException
import publication.ContentDocumentData
import publication.ContentDocumentFlowMode
import publication.ContentDocumentLayout
import publication.PageProgressionDirection
import publication.PdfOrientation
import publication.PublicationMetadataItem
import publication.PublicationMetadataType
import publication.SyntheticSpreadBehavior
import pdf.PdfMetadata
import pdf.PdfPublication
import epub.EpubPublicationData
import app.xmlenc.XmlEncryptionEntry

/**
 * Sealed, so the three nested classes are the only variants; each passes its own fixed type string
 * to the NativeBridgeMessage constructor.
 */
sealed class ReadingSystemEngineIncomingResponse(type: String) : NativeBridgeMessage(type) {
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        // Only forwards to the base class; every variant calls this before writing its own fields,
        // so whatever the base writes comes first, and nothing here opens or closes the enclosing
        // object.
        super.serialize(generator)
    }

    /**
     * Response to an EPUB load carrying the reader-side publication data, the EPUB data and an
     * integer id; all three are required when parsing.
     */
    class LoadEpub(val readerPublication: ReaderPublicationData, val publication: EpubPublicationData, val publicationId: Int) : ReadingSystemEngineIncomingResponse("IReadingSystemEngineLoadEpubResponse") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            // Base output first, then readerPublication, publication and publicationId in that
            // order; parse looks properties up by name, so it does not depend on this order.
            super.serialize(generator)

            generator.writeFieldName("readerPublication")
            // The braces are written here around the nested call, so readerPublication.serialize
            // must write only fields; a second start object at this point, where a field name is
            // expected, would be rejected by the generator.
            generator.writeStartObject()
            this.readerPublication.serialize(generator)
            generator.writeEndObject()

            generator.writeFieldName("publication")
            generator.writeStartObject()
            this.publication.writeTo(generator)
            generator.writeEndObject()

            generator.writeFieldName("publicationId")
            // Written as a JSON number, so an id of 7 appears as 7, not "7".
            generator.writeNumber(this.publicationId)
        }

        companion object {
            /**
             * Builds a LoadEpub from a node shaped like serialize's output. Properties are checked
             * in the order readerPublication, publication, publicationId; the first one missing or
             * of the wrong kind throws IOException naming it, and no partly filled object is
             * returned. Any other properties in the node, including those the base class wrote,
             * are ignored.
             */
            @Throws(IOException::class)
            fun parse(node: ObjectNode): LoadEpub {
                // Starts as null only so the variable exists before the branch; every path that
                // reaches the return has either assigned a parsed value or thrown, so the compiler
                // accepts it as non-null there.
                var readerPublication: com.telnetro.readingsystem.base.ReaderPublicationData?
                readerPublication = null
                var readerPublicationNode: JsonNode?
                readerPublicationNode = node.get("readerPublication")
                if (readerPublicationNode == null) {
                    throw IOException("JsonParser: Property missing when parsing LoadEpub: 'readerPublication'")
                }
                else {
                    // A present but non-object value, such as a string or an array, is rejected
                    // here rather than passed to the nested parser.
                    if (readerPublicationNode is ObjectNode) {
                        readerPublication = com.telnetro.readingsystem.base.ReaderPublicationData.parse(readerPublicationNode)
                    }
                    else {
                        throw IOException("JsonParser: Expected an object when parsing ReaderPublicationData. Actual: " + readerPublicationNode.toString())
                    }
                }
                var publication: EpubPublicationData?
                publication = null
                var publicationNode: JsonNode?
                publicationNode = node.get("publication")
                if (publicationNode == null) {
                    throw IOException("JsonParser: Property missing when parsing LoadEpub: 'publication'")
                }
                else {
                    // Same shape check as above; only an object is handed to
                    // EpubPublicationData.Parser.
                    if (publicationNode is ObjectNode) {
                        publication = EpubPublicationData.Parser.parse(publicationNode)
                    }
                    else {
                        throw IOException("JsonParser: Expected an object when parsing EpubPublicationData. Actual: " + publicationNode.toString())
                    }
                }
                var publicationId: Int?
                publicationId = null
                var publicationIdNode: JsonNode?
                publicationIdNode = node.get("publicationId")
                if (publicationIdNode == null) {
                    throw IOException("JsonParser: Property missing when parsing LoadEpub: 'publicationId'")
                }
                else {
                    // asInt does not reject bad input: numeric text "12" gives 12, 3.9 is
                    // truncated to 3, and text such as "abc" gives 0, so a malformed id shows up
                    // as 0 rather than as an exception.
                    publicationId = publicationIdNode.asInt()
                }
                return LoadEpub(readerPublication, publication, publicationId)
            }
        }
    }

    /**
     * Same as LoadEpub plus a list of XmlEncryptionEntry values, which may be empty but whose
     * property must still be present when parsing.
     */
    class LoadEpubWithResourceProvider(val readerPublication: ReaderPublicationData, val publication: EpubPublicationData, val publicationId: Int, val xmlEncryptionEntries: List<XmlEncryptionEntry>) : ReadingSystemEngineIncomingResponse("IReadingSystemEngineLoadEpubWithResourceProviderResponse") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("readerPublication")
            generator.writeStartObject()
            this.readerPublication.serialize(generator)
            generator.writeEndObject()

            generator.writeFieldName("publication")
            generator.writeStartObject()
            this.publication.writeTo(generator)
            generator.writeEndObject()

            generator.writeFieldName("publicationId")
            generator.writeNumber(this.publicationId)

            // Entries go out as a JSON array in list order, each wrapped in braces opened here, so
            // item.writeTo writes only fields; an empty list is written as [] and parses back to
            // an empty list.
            generator.writeFieldName("xmlEncryptionEntries")
            generator.writeStartArray()
            this.xmlEncryptionEntries.forEach { item ->
                generator.writeStartObject()
                item.writeTo(generator)
                generator.writeEndObject()
            }
            generator.writeEndArray()
        }

        companion object {
            /**
             * Performs the same checks as LoadEpub.parse, in the same order, then reads
             * xmlEncryptionEntries last.
             */
            @Throws(IOException::class)
            fun parse(node: ObjectNode): LoadEpubWithResourceProvider {
                var readerPublication: com.telnetro.readingsystem.base.ReaderPublicationData?
                readerPublication = null
                var readerPublicationNode: JsonNode?
                readerPublicationNode = node.get("readerPublication")
                if (readerPublicationNode == null) {
                    throw IOException("JsonParser: Property missing when parsing LoadEpubWithResourceProvider: 'readerPublication'")
                }
                else {
                    if (readerPublicationNode is ObjectNode) {
                        readerPublication = com.telnetro.readingsystem.base.ReaderPublicationData.parse(readerPublicationNode)
                    }
                    else {
                        throw IOException("JsonParser: Expected an object when parsing ReaderPublicationData. Actual: " + readerPublicationNode.toString())
                    }
                }
                var publication: EpubPublicationData?
                publication = null
                var publicationNode: JsonNode?
                publicationNode = node.get("publication")
                if (publicationNode == null) {
                    throw IOException("JsonParser: Property missing when parsing LoadEpubWithResourceProvider: 'publication'")
                }
                else {
                    if (publicationNode is ObjectNode) {
                        publication = EpubPublicationData.Parser.parse(publicationNode)
                    }
                    else {
                        throw IOException("JsonParser: Expected an object when parsing EpubPublicationData. Actual: " + publicationNode.toString())
                    }
                }
                var publicationId: Int?
                publicationId = null
                var publicationIdNode: JsonNode?
                publicationIdNode = node.get("publicationId")
                if (publicationIdNode == null) {
                    throw IOException("JsonParser: Property missing when parsing LoadEpubWithResourceProvider: 'publicationId'")
                }
                else {
                    publicationId = publicationIdNode.asInt()
                }
                var xmlEncryptionEntries: kotlin.collections.List<XmlEncryptionEntry>
                // Placeholder like the nulls above; the only path that reaches the return replaces
                // it with the parsed list.
                xmlEncryptionEntries = emptyList()
                var xmlEncryptionEntriesNode: JsonNode?
                xmlEncryptionEntriesNode = node.get("xmlEncryptionEntries")
                if (xmlEncryptionEntriesNode == null) {
                    throw IOException("JsonParser: Property missing when parsing LoadEpubWithResourceProvider: 'xmlEncryptionEntries'")
                }
                else {
                    val xmlEncryptionEntriesNodeList = mutableListOf<XmlEncryptionEntry>()
                    // Walks the node's elements in order, so the entry order matches the JSON
                    // array. Any element that is not an object aborts the whole parse with
                    // IOException, discarding entries already collected. A scalar node has no
                    // elements and yields an empty list.
                    xmlEncryptionEntriesNode.forEach { item ->
                        if (item is ObjectNode) {
                            xmlEncryptionEntriesNodeList.add(XmlEncryptionEntry.Parser.parse(item))
                        }
                        else {
                            val prefix = "JsonParser: Expected an object when parsing XmlEncryptionEntry. Actual: " + item.toString()
                            throw IOException(prefix)
                        }
                    }
                    xmlEncryptionEntries = xmlEncryptionEntriesNodeList
                }
                return LoadEpubWithResourceProvider(readerPublication, publication, publicationId, xmlEncryptionEntries)
            }
        }
    }

    /**
     * PDF counterpart of LoadEpub; serialization is identical in shape, but parse rebuilds the
     * PdfPublication field by field.
     */
    class LoadPdf(val readerPublication: ReaderPublicationData, val publication: PdfPublication, val publicationId: Int) : ReadingSystemEngineIncomingResponse("IReadingSystemEngineLoadPdfResponse") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("readerPublication")
            generator.writeStartObject()
            this.readerPublication.serialize(generator)
            generator.writeEndObject()

            generator.writeFieldName("publication")
            generator.writeStartObject()
            // parse below reads defaultLayout, hashSignature, pageProgressionDirection,
            // preferredFlowMode, preferredOrientation, preferredSyntheticSpreadBehavior, spine and
            // metadata from this object, so writeTo must emit those names for a round trip to
            // succeed.
            this.publication.writeTo(generator)
            generator.writeEndObject()

            generator.writeFieldName("publicationId")
            generator.writeNumber(this.publicationId)
        }

        companion object {
            /**
             * Unlike the EPUB variants, the publication is not delegated but parsed inline from
             * eight required properties, including nested metadata. The first missing one throws,
             * with a message naming PdfPublicationData or PdfPublicationMetadataData rather than
             * LoadPdf.
             */
            @Throws(IOException::class)
            fun parse(node: ObjectNode): LoadPdf {
                var readerPublication: com.telnetro.readingsystem.base.ReaderPublicationData?
                readerPublication = null
                var readerPublicationNode: JsonNode?
                readerPublicationNode = node.get("readerPublication")
                if (readerPublicationNode == null) {
                    throw IOException("JsonParser: Property missing when parsing LoadPdf: 'readerPublication'")
                }
                else {
                    if (readerPublicationNode is ObjectNode) {
                        readerPublication = com.telnetro.readingsystem.base.ReaderPublicationData.parse(readerPublicationNode)
                    }
                    else {
                        throw IOException("JsonParser: Expected an object when parsing ReaderPublicationData. Actual: " + readerPublicationNode.toString())
                    }
                }
                var publication: PdfPublication?
                publication = null
                var publicationNode: JsonNode?
                publicationNode = node.get("publication")
                if (publicationNode == null) {
                    throw IOException("JsonParser: Property missing when parsing LoadPdf: 'publication'")
                }
                else {
                    if (publicationNode is ObjectNode) {
                        var defaultLayout: ContentDocumentLayout?
                        defaultLayout = null
                        var defaultLayoutNode: JsonNode?
                        defaultLayoutNode = publicationNode.get("defaultLayout")
                        if (defaultLayoutNode == null) {
                            throw IOException("JsonParser: Property missing when parsing PdfPublicationData: 'defaultLayout'")
                        }
                        else {
                            // The enum-like properties are passed as raw nodes to their own
                            // fromJson parsers without a shape check here, so whether an unknown
                            // value is accepted depends on those parsers.
                            defaultLayout = ContentDocumentLayout.ContentDocumentLayoutParser.fromJson(defaultLayoutNode)
                        }
                        var hashSignature: kotlin.String
                        hashSignature = ""
                        var hashSignatureNode: JsonNode?
                        hashSignatureNode = publicationNode.get("hashSignature")
                        if (hashSignatureNode == null) {
                            throw IOException("JsonParser: Property missing when parsing PdfPublicationData: 'hashSignature'")
                        }
                        else {
                            // asText accepts any scalar: a string is used as-is and a number 5
                            // becomes "5", so only absence of hashSignature is rejected.
                            hashSignature = hashSignatureNode.asText()
                        }
                        var pageProgressionDirection: PageProgressionDirection?
                        pageProgressionDirection = null
                        var pageProgressionDirectionNode: JsonNode?
                        pageProgressionDirectionNode = publicationNode.get("pageProgressionDirection")
                        if (pageProgressionDirectionNode == null) {
                            throw IOException("JsonParser: Property missing when parsing PdfPublicationData: 'pageProgressionDirection'")
                        }
                        else {
                            pageProgressionDirection = PageProgressionDirection.PageProgressionDirectionParser.fromJson(pageProgressionDirectionNode)
                        }
                        var preferredFlowMode: ContentDocumentFlowMode?
                        preferredFlowMode = null
                        var preferredFlowModeNode: JsonNode?
                        preferredFlowModeNode = publicationNode.get("preferredFlowMode")
                        if (preferredFlowModeNode == null) {
                            throw IOException("JsonParser: Property missing when parsing PdfPublicationData: 'preferredFlowMode'")
                        }
                        else {
                            preferredFlowMode = ContentDocumentFlowMode.ContentDocumentFlowModeParser.fromJson(preferredFlowModeNode)
                        }
                        var preferredOrientation: PdfOrientation?
                        preferredOrientation = null
                        var preferredOrientationNode: JsonNode?
                        preferredOrientationNode = publicationNode.get("preferredOrientation")
                        if (preferredOrientationNode == null) {
                            throw IOException("JsonParser: Property missing when parsing PdfPublicationData: 'preferredOrientation'")
                        }
                        else {
                            preferredOrientation = PdfOrientation.PdfOrientationParser.fromJson(preferredOrientationNode)
                        }
                        var preferredSyntheticSpreadBehavior: SyntheticSpreadBehavior?
                        preferredSyntheticSpreadBehavior = null
                        var preferredSyntheticSpreadBehaviorNode: JsonNode?
                        preferredSyntheticSpreadBehaviorNode = publicationNode.get("preferredSyntheticSpreadBehavior")
                        if (preferredSyntheticSpreadBehaviorNode == null) {
                            throw IOException("JsonParser: Property missing when parsing PdfPublicationData: 'preferredSyntheticSpreadBehavior'")
                        }
                        else {
                            preferredSyntheticSpreadBehavior = SyntheticSpreadBehavior.SyntheticSpreadBehaviorParser.fromJson(preferredSyntheticSpreadBehaviorNode)
                        }
                        var spine: kotlin.collections.List<ContentDocumentData>
                        spine = emptyList()
                        var spineNode: JsonNode?
                        spineNode = publicationNode.get("spine")
                        if (spineNode == null) {
                            throw IOException("JsonParser: Property missing when parsing PdfPublicationData: 'spine'")
                        }
                        else {
                            val spineNodeList = mutableListOf<ContentDocumentData>()
                            // Spine items keep the JSON array order; each must be an object, and a
                            // single non-object item fails the whole load.
                            spineNode.forEach { item ->
                                if (item is ObjectNode) {
                                    spineNodeList.add(ContentDocumentData.ContentDocumentDataParser.fromJson(item))
                                }
                                else {
                                    val prefix = "JsonParser: Expected an object when parsing ContentDocumentData. Actual: " + item.toString()
                                    throw IOException(prefix)
                                }
                            }
                            spine = spineNodeList
                        }
                        var metadata: PdfMetadata?
                        metadata = null
                        var metadataNode: JsonNode?
                        metadataNode = publicationNode.get("metadata")
                        if (metadataNode == null) {
                            throw IOException("JsonParser: Property missing when parsing PdfPublicationData: 'metadata'")
                        }
                        else {
                            // Metadata must itself be an object holding all, identifierIndexes,
                            // languageIndexes and titleIndexes, read in that order.
                            if (metadataNode is ObjectNode) {
                                var all: kotlin.collections.List<PublicationMetadataItem>
                                all = emptyList()
                                var allNode: JsonNode?
                                allNode = metadataNode.get("all")
                                if (allNode == null) {
                                    throw IOException("JsonParser: Property missing when parsing PdfPublicationMetadataData: 'all'")
                                }
                                else {
                                    val allNodeList = mutableListOf<PublicationMetadataItem>()
                                    allNode.forEach { item ->
                                        if (item is ObjectNode) {
                                            allNodeList.add(PublicationMetadataItem.PublicationMetadataItemParser.fromJson(item))
                                        }
                                        else {
                                            val prefix = "JsonParser: Expected an object when parsing PublicationMetadataItem. Actual: " + item.toString()
                                            throw IOException(prefix)
                                        }
                                    }
                                    all = allNodeList
                                }
                                var identifierIndexes: kotlin.collections.List<kotlin.Int>
                                identifierIndexes = emptyList()
                                var identifierIndexesNode: JsonNode?
                                identifierIndexesNode = metadataNode.get("identifierIndexes")
                                if (identifierIndexesNode == null) {
                                    throw IOException("JsonParser: Property missing when parsing PdfPublicationMetadataData: 'identifierIndexes'")
                                }
                                else {
                                    val identifierIndexesNodeList = mutableListOf<Int>()
                                    // Each index goes through asInt, so numeric text "3" gives 3
                                    // and a non-numeric element gives 0 instead of failing. The
                                    // indexes are not checked against the size of all here.
                                    identifierIndexesNode.forEach { item ->
                                        val identifierIndexesNodeElement = item
                                        identifierIndexesNodeList.add(identifierIndexesNodeElement.asInt())
                                    }
                                    identifierIndexes = identifierIndexesNodeList
                                }
                                var languageIndexes: kotlin.collections.List<kotlin.Int>
                                languageIndexes = emptyList()
                                var languageIndexesNode: JsonNode?
                                languageIndexesNode = metadataNode.get("languageIndexes")
                                if (languageIndexesNode == null) {
                                    throw IOException("JsonParser: Property missing when parsing PdfPublicationMetadataData: 'languageIndexes'")
                                }
                                else {
                                    val languageIndexesNodeList = mutableListOf<Int>()
                                    languageIndexesNode.forEach { item ->
                                        val languageIndexesNodeElement = item
                                        languageIndexesNodeList.add(languageIndexesNodeElement.asInt())
                                    }
                                    languageIndexes = languageIndexesNodeList
                                }
                                var titleIndexes: kotlin.collections.List<kotlin.Int>
                                titleIndexes = emptyList()
                                var titleIndexesNode: JsonNode?
                                titleIndexesNode = metadataNode.get("titleIndexes")
                                if (titleIndexesNode == null) {
                                    throw IOException("JsonParser: Property missing when parsing PdfPublicationMetadataData: 'titleIndexes'")
                                }
                                else {
                                    val titleIndexesNodeList = mutableListOf<Int>()
                                    titleIndexesNode.forEach { item ->
                                        val titleIndexesNodeElement = item
                                        titleIndexesNodeList.add(titleIndexesNodeElement.asInt())
                                    }
                                    titleIndexes = titleIndexesNodeList
                                }
                                // The metadata type is not read from JSON; it is always set to
                                // PDF_PUBLICATION_METADATA.
                                metadata = PdfMetadata(all, identifierIndexes, languageIndexes, titleIndexes, PublicationMetadataType.PDF_PUBLICATION_METADATA)
                            }
                            else {
                                throw IOException("JsonParser: Expected an object when parsing PdfPublicationMetadataData. Actual: " + metadataNode.toString())
                            }
                        }
                        // Reached only after all eight properties have parsed, so any missing or
                        // misshapen field has already thrown.
                        publication = PdfPublication(defaultLayout, hashSignature, pageProgressionDirection, preferredFlowMode, preferredOrientation, preferredSyntheticSpreadBehavior, spine, metadata)
                    }
                    else {
                        throw IOException("JsonParser: Expected an object when parsing PdfPublicationData. Actual: " + publicationNode.toString())
                    }
                }
                var publicationId: Int?
                publicationId = null
                var publicationIdNode: JsonNode?
                publicationIdNode = node.get("publicationId")
                if (publicationIdNode == null) {
                    throw IOException("JsonParser: Property missing when parsing LoadPdf: 'publicationId'")
                }
                else {
                    // Read last, after the whole publication, so a missing id is reported only
                    // once the publication has parsed; it uses the same lenient asInt conversion
                    // as in LoadEpub.
                    publicationId = publicationIdNode.asInt()
                }
                return LoadPdf(readerPublication, publication, publicationId)
            }
        }
    }
}
