/*
 * Turns a publication's JSON format name into EPUB or PDF through the same lookup, where unknown
 * text fails with an IOException.
 */
package publication

import app.svg.model.JsonErrors
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * The format of a loaded publication.
 */
enum class PublicationType(val value: String) {
    EPUB("EPUB"),
    PDF("PDF");

    companion object {
        /** Keyed by the JSON value. */
        val lookup: Map<String, PublicationType> by lazy { values().associateBy { it.value } }
    }

    object PublicationTypeParser {
        @Throws(IOException::class)
        fun fromJson(node: JsonNode): PublicationType {
            // A node whose text is "PDF" gives PDF, while "Pdf" throws.
            return lookup[node.asText()]
                ?: throw IOException(JsonErrors.message("JsonParser: Unexpected enum value for PublicationType: '", node, '\''))
        }
    }
}
