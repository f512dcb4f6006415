/*
 * Supplies, when invoked, a message about feature properties that could not be parsed.
 */
package app.mapping

class FeatureParseError(private val featureId: String, private val properties: String) : () -> Any? {
    override fun invoke(): Any {
        return "Unable to parse '$featureId' feature properties: $properties"
    }
}
