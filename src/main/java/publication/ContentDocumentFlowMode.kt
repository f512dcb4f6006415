/*
 * Names the flow modes a publication may prefer and turns their JSON text back into constants.
 * lookup is built once, on first use, keyed by each constant's value.
 */
package publication

import app.svg.model.JsonErrors
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class ContentDocumentFlowMode(val value: String) {
    PAGINATED("PAGINATED"),
    SCROLLED_CONTINUOUS("SCROLLED_CONTINUOUS"),
    SCROLLED_DOC("SCROLLED_DOC"),
    AUTO("AUTO");

    companion object {
        val lookup: Map<String?, Any?> by lazy {
            HashMap<String?, Any?>().apply {
                for (enum in ContentDocumentFlowMode.values()) {
                    put(enum.value, enum)
                }
            }
        }
    }

    object ContentDocumentFlowModeParser {
        @Throws(IOException::class)
        fun fromJson(node: JsonNode): ContentDocumentFlowMode {
            // Matching is exact and case-sensitive, so "paginated" finds nothing and throws an
            // IOException that quotes the node.
            return ContentDocumentFlowMode.lookup[node.asText()] as? ContentDocumentFlowMode
                ?: throw IOException(JsonErrors.message("JsonParser: Unexpected enum value for ContentDocumentFlowMode: '", node, '\''))
        }
    }
}
