/*
 * Holds the spread slots a page can take and parses them from JSON by exact text, through a lazily
 * filled map from value to constant.
 */
package publication

import app.svg.model.JsonErrors
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class PageSpreadSlot(val value: String) {
    LEFT("LEFT"),
    RIGHT("RIGHT"),
    CENTER("CENTER"),
    AUTO("AUTO");

    companion object {
        val lookup: Map<String?, Any?> by lazy {
            HashMap<String?, Any?>().apply {
                for (enum in PageSpreadSlot.values()) {
                    put(enum.value, enum)
                }
            }
        }
    }

    object PageSpreadSlotParser {
        @Throws(IOException::class)
        fun fromJson(node: JsonNode): PageSpreadSlot {
            // A text with no match, for example "left", throws an IOException rather than falling
            // back to AUTO.
            return lookup[node.asText()] as? PageSpreadSlot
                ?: throw IOException(JsonErrors.message("JsonParser: Unexpected enum value for PageSpreadSlot: '", node, '\''))
        }
    }
}
