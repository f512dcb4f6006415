/*
 * Serializes and parses EPUB package metadata as JSON: writeTo adds a uniqueIdentifier field after
 * the base fields, and Parser reads the same keys back, so the key names in both must stay in
 * step. A missing key or a non-object item ends parsing with an IOException.
 */
package metadata

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException
import publication.PublicationMetadata2
import publication.PublicationMetadataItem
import publication.PublicationMetadataType

/**
 * EPUB publication metadata: the common lists plus the package's unique identifier item (null when
 * the package names none). writeTo writes fields only; parse requires every key.
 */
class EpubPublicationMetadataData(
    all: List<PublicationMetadataItem>,
    identifierIndexes: List<Int>,
    languageIndexes: List<Int>,
    titleIndexes: List<Int>,
    val uniqueIdentifier: PublicationMetadataItem?,
) : PublicationMetadata2(all, identifierIndexes, languageIndexes, titleIndexes, PublicationMetadataType.EPUB_PUBLICATION_METADATA) {

    @Throws(IOException::class)
    override fun writeTo(generator: JsonGenerator) {
        super.writeTo(generator)
        // The key is written even when there is no identifier, with a null value, since parse
        // demands it.
        generator.writeFieldName("uniqueIdentifier")
        if (uniqueIdentifier != null) {
            // The item writes only its fields, so they are wrapped in braces here; the parser's
            // item() rejects anything that is not an object.
            generator.writeStartObject()
            uniqueIdentifier.writeTo(generator)
            generator.writeEndObject()
        } else {
            generator.writeNull()
        }
    }

    object Parser {
        @Throws(IOException::class)
        private fun required(node: ObjectNode, name: String): JsonNode =
            node.get(name) ?: throw IOException("JsonParser: Property missing when parsing EpubPublicationMetadataData: '$name'")

        @Throws(IOException::class)
        private fun item(node: JsonNode): PublicationMetadataItem {
            if (node !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing PublicationMetadataItem. Actual: $node")
            return PublicationMetadataItem.PublicationMetadataItemParser.fromJson(node)
        }

        @Throws(IOException::class)
        fun parse(node: ObjectNode): EpubPublicationMetadataData {
            // An explicit JSON null passes this check, because Jackson yields a NullNode for it,
            // and it maps to a null identifier; only an absent key fails.
            val unique = required(node, "uniqueIdentifier")
            // asInt turns a non-numeric element into 0, and a scalar in place of an array iterates
            // as empty, which gives an empty list.
            return EpubPublicationMetadataData(
                all = required(node, "all").map { item(it) },
                identifierIndexes = required(node, "identifierIndexes").map { it.asInt() },
                languageIndexes = required(node, "languageIndexes").map { it.asInt() },
                titleIndexes = required(node, "titleIndexes").map { it.asInt() },
                uniqueIdentifier = if (unique.isNull) null else item(unique),
            )
        }
    }
}
