package publication

import app.svg.model.JsonErrors
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * The orientation a publication prefers to be read in (the EPUB rendition:orientation values).
 */
enum class PdfOrientation(val value: String) {
    AUTO("AUTO"),
    LANDSCAPE("LANDSCAPE"),
    PORTRAIT("PORTRAIT");

    companion object {
        /** Keyed by the JSON value. */
        val lookup: Map<String, PdfOrientation> by lazy { values().associateBy { it.value } }
    }

    object PdfOrientationParser {
        @Throws(IOException::class)
        fun fromJson(node: JsonNode): PdfOrientation {
            return lookup[node.asText()]
                ?: throw IOException(JsonErrors.message("JsonParser: Unexpected enum value for PdfOrientation: '", node, '\''))
        }
    }
}
