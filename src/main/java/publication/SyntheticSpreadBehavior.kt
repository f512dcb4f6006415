package publication

import app.svg.model.JsonErrors
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * How reading systems may pair pages into synthetic spreads (the EPUB rendition:spread values).
 */
enum class SyntheticSpreadBehavior(val value: String) {
    AUTO("AUTO"),
    BOTH("BOTH"),
    LANDSCAPE("LANDSCAPE"),
    NONE("NONE");

    companion object {
        /** Keyed by the JSON value. */
        val lookup: Map<String, SyntheticSpreadBehavior> by lazy { values().associateBy { it.value } }
    }

    object SyntheticSpreadBehaviorParser {
        @Throws(IOException::class)
        fun fromJson(node: JsonNode): SyntheticSpreadBehavior {
            return lookup[node.asText()]
                ?: throw IOException(JsonErrors.message("JsonParser: Unexpected enum value for SyntheticSpreadBehavior: '", node, '\''))
        }
    }
}
