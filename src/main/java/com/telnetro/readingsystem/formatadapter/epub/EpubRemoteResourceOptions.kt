/*
 * Holds the remote-resource policy and its whitelist and converts them to and from JSON with
 * Jackson. serialize emits the two properties into an object the caller has opened, handing the
 * inner fields to the enum and directive types. parse reads them back, using the constructor
 * defaults for absent properties, so a round trip gives an equal value.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * This type describes options available for settings regarding remote EPUB resources.
 * By default, the 'policyType' property is DENY_ALL.
 * This can be changed by setting the 'policyType' property, for example to 'ALLOW_ALL' or 'WHITELIST'.
 * When WHITELIST is used, the 'whitelistDirectives' hold the remote resources that are allowed.
 */
public data class EpubRemoteResourceOptions(
    val policyType: EpubRemoteResourcePolicyType = EpubRemoteResourcePolicyType.DENY_ALL,
    val whitelistDirectives: List<EpubRemoteResourceWhitelistDirective> = listOf(),
) {

    /**
     * Writes bare fields, so the caller must open and close the enclosing object; the defaults
     * give "policyType":"DENY_ALL","whitelistDirectives":[].
     */
    public fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("policyType")
        policyType.serialize(generator)

        generator.writeFieldName("whitelistDirectives")
        generator.writeStartArray()
        for (value in whitelistDirectives) {
            // The directive's serialize writes bare fields too, so each directive is wrapped in
            // its own object here.
            generator.writeStartObject()
            value.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
    }

    public companion object {

        @Throws(IOException::class)
        public fun parse(node: ObjectNode): EpubRemoteResourceOptions {
            // A missing property gives DENY_ALL, the same default as the constructor, while a
            // present but unknown text makes the enum's parse throw IOException.
            val policyType = when (val policyType = node.get("policyType")) {
                null -> EpubRemoteResourcePolicyType.DENY_ALL
                else -> EpubRemoteResourcePolicyType.parse(policyType)
            }

            val whitelistDirectives = when (val whitelistDirectives = node.get("whitelistDirectives")) {
                null -> listOf()
                else -> {
                    val list: MutableList<EpubRemoteResourceWhitelistDirective> = ArrayList(whitelistDirectives.count())
                    for (value in whitelistDirectives) {
                        when (value) {
                            is ObjectNode -> {
                                val parsedValue = EpubRemoteResourceWhitelistDirective.parse(value)
                                list.add(parsedValue)
                            }

                            else -> {
                                // Any array element that is not an object aborts the whole parse
                                // instead of being skipped.
                                throw IOException(
                                    "JsonParser: Expected an object when parsing EpubRemoteResourceWhitelistDirective. Actual: " + value
                                )
                            }
                        }
                    }
                    list
                }
            }

            return EpubRemoteResourceOptions(policyType, whitelistDirectives)
        }
    }
}
