/*
 * Lists page progression directions and resolves JSON text to a constant through lookup. lookup is
 * a map built on first access from each constant's value.
 */
package publication

import app.svg.model.JsonErrors
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class PageProgressionDirection(val value: String) {
    LTR("LTR"),
    RTL("RTL"),
    AUTO("AUTO");

    companion object {
        val lookup: Map<String?, Any?> by lazy {
            HashMap<String?, Any?>().apply {
                for (enum in PageProgressionDirection.values()) {
                    put(enum.value, enum)
                }
            }
        }
    }

    object PageProgressionDirectionParser {
        @Throws(IOException::class)
        fun fromJson(node: JsonNode): PageProgressionDirection {
            // Only LTR, RTL or AUTO in that exact case match; anything else raises an IOException
            // carrying the node.
            return PageProgressionDirection.lookup[node.asText()] as? PageProgressionDirection
                ?: throw IOException(JsonErrors.message("JsonParser: Unexpected enum value for PageProgressionDirection: '", node, '\''))
        }
    }
}
