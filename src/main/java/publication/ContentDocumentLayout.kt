/*
 * Distinguishes reflowable from pre-paginated documents. It parses the constant from JSON through
 * a lazily built map from each value string to its constant.
 */
package publication

import app.svg.model.JsonErrors
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class ContentDocumentLayout(val value: String) {
    REFLOWABLE("REFLOWABLE"),
    PRE_PAGINATED("PRE_PAGINATED");

    companion object {
        val lookup: Map<String?, Any?> by lazy {
            HashMap<String?, Any?>().apply {
                for (enum in ContentDocumentLayout.values()) {
                    put(enum.value, enum)
                }
            }
        }
    }

    object ContentDocumentLayoutParser {
        @Throws(IOException::class)
        fun fromJson(node: JsonNode): ContentDocumentLayout {
            // Any text other than the two values exactly as written ends in an IOException that
            // includes the node.
            return ContentDocumentLayout.lookup[node.asText()] as? ContentDocumentLayout
                ?: throw IOException(JsonErrors.message("JsonParser: Unexpected enum value for ContentDocumentLayout: '", node, '\''))
        }
    }
}
