/*
 * Maps the JSON name of the kind of publication metadata to its constant: the parser looks the
 * node's text up in the lazily built map of values, and any other text throws an IOException
 * instead of giving null.
 */
package publication

import app.svg.model.JsonErrors
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * Which kind of publication metadata an object holds.
 */
enum class PublicationMetadataType(val value: String) {
    EPUB_PUBLICATION_METADATA("EPUB_PUBLICATION_METADATA"),
    PDF_PUBLICATION_METADATA("PDF_PUBLICATION_METADATA");

    companion object {
        /** Keyed by the JSON value. */
        val lookup: Map<String, PublicationMetadataType> by lazy { values().associateBy { it.value } }
    }

    object PublicationMetadataTypeParser {
        @Throws(IOException::class)
        fun fromJson(node: JsonNode): PublicationMetadataType {
            // The match is exact, so "epub_publication_metadata" finds no entry and throws.
            return lookup[node.asText()]
                ?: throw IOException(JsonErrors.message("JsonParser: Unexpected enum value for PublicationMetadataType: '", node, '\''))
        }
    }
}
