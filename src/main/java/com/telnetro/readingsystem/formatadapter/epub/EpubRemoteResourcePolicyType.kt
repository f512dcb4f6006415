package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * Public interface
 *
 * Enum type that contains possible policy types used when loading remote resources.
 * DENY_ALL will deny all remote resources from being loaded.
 * WHITELIST only allow certain remote resources to be loaded.
 * ALLOW_ALL will allow all remote resources to be loaded.
 */
public enum class EpubRemoteResourcePolicyType(value: String) {
    /**
     * The string passed to each constant is the JSON form used by serialize and parse. Changing it
     * breaks JSON that is already stored.
     */
    DENY_ALL("DENY_ALL"),

    WHITELIST("WHITELIST"),

    ALLOW_ALL("ALLOW_ALL");

    public val value: String = value

    public fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    public companion object {

        @Throws(IOException::class)
        public fun parse(node: JsonNode): EpubRemoteResourcePolicyType {
            // Matching on asText is exact and case-sensitive, so "deny_all" or a number throws an
            // IOException.
            return valueMapper.get(node.asText())
                ?: throw IOException("JsonParser: Unexpected enum value for EpubRemoteResourcePolicyType: '" + node + '\'')
        }

        /**
         * Built on first use from all constants, keyed by the JSON string rather than the enum
         * name.
         */
        private val valueMapper: HashMap<String, EpubRemoteResourcePolicyType> by lazy {
            val valueMapper: HashMap<String, EpubRemoteResourcePolicyType> =
                HashMap<String, EpubRemoteResourcePolicyType>()
            for (enumValue in EpubRemoteResourcePolicyType.values()) {
                valueMapper[enumValue.value] = enumValue
            }
            valueMapper
        }
    }
}
