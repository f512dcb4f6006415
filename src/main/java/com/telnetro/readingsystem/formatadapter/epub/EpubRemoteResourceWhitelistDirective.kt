/*
 * Pairs one directive value with its list of source strings and converts the pair to and from
 * JSON; unlike the options type, both properties are required when parsing.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

public data class EpubRemoteResourceWhitelistDirective(
    val directive: EpubRemoteResourceWhitelistDirectiveDirective,
    val sources: List<String>,
) {

    /**
     * Writes bare fields for an object the caller opens, e.g.
     * "directive":"img-src","sources":["a","b"]; an empty sources list gives [].
     */
    public fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("directive")
        directive.serialize(generator)

        generator.writeFieldName("sources")
        generator.writeStartArray()
        for (value in sources) {
            generator.writeString(value)
        }
        generator.writeEndArray()
    }

    public companion object {

        @Throws(IOException::class)
        public fun parse(node: ObjectNode): EpubRemoteResourceWhitelistDirective {
            val directive: EpubRemoteResourceWhitelistDirectiveDirective
            // Neither property has a default, so an absent key throws IOException instead of
            // producing a value.
            val directiveNode = node.get("directive")
            if (directiveNode != null) {
                directive = EpubRemoteResourceWhitelistDirectiveDirective.parse(directiveNode)
            }
            else {
                throw IOException("JsonParser: Property missing when parsing EpubRemoteResourceWhitelistDirective: 'directive'")
            }

            val sources: List<String>
            val sourcesNode = node.get("sources")
            if (sourcesNode != null) {
                val arraySources: MutableList<String> = ArrayList(sourcesNode.count())
                for (value in sourcesNode) {
                    // Each element is taken as text without a type check, so a numeric element
                    // becomes its digits as a string.
                    val parsedValue = value.asText()
                    arraySources.add(parsedValue)
                }
                sources = arraySources
            }
            else {
                throw IOException("JsonParser: Property missing when parsing EpubRemoteResourceWhitelistDirective: 'sources'")
            }

            return EpubRemoteResourceWhitelistDirective(directive, sources)
        }
    }
}
