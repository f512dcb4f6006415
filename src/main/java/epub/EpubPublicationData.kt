/*
 * Turns the EPUB form of a publication root into JSON and back. writeTo lets the shared root write
 * its fields, then adds the cover URL and a nested metadata object. Parser.parse reads an
 * ObjectNode and rebuilds the same fields, handing the spine entries, enums and metadata to their
 * own parsers.
 */
package epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException
import metadata.EpubPublicationMetadataData
import publication.ContentDocumentData
import publication.ContentDocumentFlowMode
import publication.ContentDocumentLayout
import publication.ContentDocumentsRoot
import publication.PageProgressionDirection
import publication.PdfOrientation
import publication.PublicationType
import publication.SyntheticSpreadBehavior

/**
 * EPUB root as the engine loads it: the common root fields, the cover image URL (null without a
 * cover) and the EPUB metadata. writeTo writes fields only; Parser.parse requires every key.
 */
class EpubPublicationData(
    layout: ContentDocumentLayout,
    hashSignature: String,
    pageProgressionDirection: PageProgressionDirection,
    flowMode: ContentDocumentFlowMode,
    orientation: PdfOrientation,
    spreadBehavior: SyntheticSpreadBehavior,
    spine: List<ContentDocumentData>,
    val coverImageUrl: String?,
    val metadata: EpubPublicationMetadataData,
) : ContentDocumentsRoot(layout, hashSignature, pageProgressionDirection, flowMode, orientation,
    spreadBehavior, spine, PublicationType.EPUB) {

    @Throws(IOException::class)
    override fun writeTo(generator: JsonGenerator) {
        // The shared root fields come first, so the EPUB fields go into the same JSON object.
        super.writeTo(generator)
        // The key is written even when there is no cover, as an explicit JSON null, because parse
        // rejects a root that lacks "coverImageUrl".
        if (coverImageUrl != null) {
            generator.writeFieldName("coverImageUrl")
            generator.writeString(coverImageUrl)
        } else {
            generator.writeNullField("coverImageUrl")
        }
        generator.writeFieldName("metadata")
        // metadata.writeTo writes only fields, so the start and end calls wrap them in the nested
        // object that parse expects.
        generator.writeStartObject()
        metadata.writeTo(generator)
        generator.writeEndObject()
    }

    object Parser {
        /**
         * A key that is present with a JSON null value comes back as a null node and passes; only
         * an absent key throws.
         */
        @Throws(IOException::class)
        private fun required(node: ObjectNode, name: String): JsonNode =
            node.get(name) ?: throw IOException("JsonParser: Property missing when parsing EpubPublicationData: '$name'")

        @Throws(IOException::class)
        fun parse(node: ObjectNode): EpubPublicationData {
            // Each spine element must be a JSON object; anything else fails with the element in
            // the message.
            val spine = required(node, "spine").map {
                if (it !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing ContentDocumentData. Actual: $it")
                ContentDocumentData.ContentDocumentDataParser.fromJson(it)
            }
            // {"coverImageUrl": null} gives a null cover; any other value is read with asText.
            val cover = required(node, "coverImageUrl")
            val metadata = required(node, "metadata")
            if (metadata !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing EpubPublicationMetadataData. Actual: $metadata")
            // Some JSON keys differ from the constructor names: "defaultLayout" gives layout and
            // "preferredFlowMode" gives flowMode.
            return EpubPublicationData(
                ContentDocumentLayout.ContentDocumentLayoutParser.fromJson(required(node, "defaultLayout")),
                required(node, "hashSignature").asText(),
                PageProgressionDirection.PageProgressionDirectionParser.fromJson(required(node, "pageProgressionDirection")),
                ContentDocumentFlowMode.ContentDocumentFlowModeParser.fromJson(required(node, "preferredFlowMode")),
                PdfOrientation.PdfOrientationParser.fromJson(required(node, "preferredOrientation")),
                SyntheticSpreadBehavior.SyntheticSpreadBehaviorParser.fromJson(required(node, "preferredSyntheticSpreadBehavior")),
                spine,
                if (cover.isNull) null else cover.asText(),
                EpubPublicationMetadataData.Parser.parse(metadata),
            )
        }
    }
}
