/*
 * Holds the engine's license key and secret and moves them to and from JSON as two string fields.
 * serialize writes only the fields, so the caller must already have opened the surrounding object.
 * parse requires both properties and throws IOException for the first one missing.
 */
package com.telnetro.nativebridge.message.readingsystemengine

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class ReadingSystemEngineLicenseOptions(val licenseApiKey: String, val licenseApiSecret: String) {
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("licenseApiKey")
        generator.writeString(this.licenseApiKey)

        generator.writeFieldName("licenseApiSecret")
        generator.writeString(this.licenseApiSecret)
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): ReadingSystemEngineLicenseOptions {
            var licenseApiKey: kotlin.String?
            licenseApiKey = null
            // asText turns a present non-string value into its text, for example a number 42
            // becomes "42", so only absence is rejected.
            val licenseApiKeyNode = node.get("licenseApiKey") ?: throw IOException("JsonParser: Property missing when parsing ReadingSystemEngineLicenseOptions: 'licenseApiKey'")
            licenseApiKey = licenseApiKeyNode.asText()

            var licenseApiSecret: kotlin.String?
            licenseApiSecret = null
            val licenseApiSecretNode = node.get("licenseApiSecret") ?: throw IOException("JsonParser: Property missing when parsing ReadingSystemEngineLicenseOptions: 'licenseApiSecret'")
            licenseApiSecret = licenseApiSecretNode.asText()

            return ReadingSystemEngineLicenseOptions(licenseApiKey, licenseApiSecret)
        }
    }
}
