package app.svg.model

import com.fasterxml.jackson.databind.JsonNode

/**
 * Error texts of the JSON parsers: the prefix, the offending node as JSON text, then the suffix.
 */
object JsonErrors {

    @JvmStatic
    fun message(prefix: String, node: JsonNode?, suffix: Char): String = prefix + node + suffix

    @JvmStatic
    fun unexpectedEnumValue(prefix: String, node: JsonNode?, suffix: Char): String = message(prefix, node, suffix)
}
